package com.calvorix.nettools.module.home;

/**
 * Hilt component interface used to fill the injected fields of a SpeedUpActivity.
 */
public interface SpeedUpActivity_GeneratedInjector {
  void injectSpeedUpActivity(SpeedUpActivity speedUpActivity);
}
