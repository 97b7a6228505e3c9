package com.calvorix.nettools.module.agreement;

/**
 * Hilt component interface used to fill the injected fields of an AgreementActivity, which the
 * framework instantiates itself.
 */
public interface AgreementActivity_GeneratedInjector {
  void injectAgreementActivity(AgreementActivity agreementActivity);
}
