package com.calvorix.nettools.module;

/**
 * Hilt component interface whose single method fills the injected fields of a MainActivity after
 * it has been created by the framework.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
