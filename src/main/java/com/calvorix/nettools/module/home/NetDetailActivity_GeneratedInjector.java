package com.calvorix.nettools.module.home;

/**
 * Hilt component interface used to fill the injected fields of a NetDetailActivity.
 */
public interface NetDetailActivity_GeneratedInjector {
  void injectNetDetailActivity(NetDetailActivity netDetailActivity);
}
