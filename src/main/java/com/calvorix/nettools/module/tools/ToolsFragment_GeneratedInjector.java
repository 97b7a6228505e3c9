package com.calvorix.nettools.module.tools;

/**
 * Hilt component interface used to fill the injected fields of a ToolsFragment.
 */
public interface ToolsFragment_GeneratedInjector {
  void injectToolsFragment(ToolsFragment toolsFragment);
}
