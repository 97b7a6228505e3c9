package com.calvorix.nettools.module.setting;

/**
 * Hilt component interface used to fill the injected fields of a SettingFragment.
 */
public interface SettingFragment_GeneratedInjector {
  void injectSettingFragment(SettingFragment settingFragment);
}
