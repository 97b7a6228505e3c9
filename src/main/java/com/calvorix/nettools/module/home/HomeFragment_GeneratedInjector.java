package com.calvorix.nettools.module.home;

/**
 * Hilt component interface used to fill the injected fields of a HomeFragment after the framework
 * creates it.
 */
public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
