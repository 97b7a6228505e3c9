package com.calvorix.nettools.module.history;

/**
 * Hilt component interface used to fill the injected fields of a HistoryFragment after the
 * framework creates it.
 */
public interface HistoryFragment_GeneratedInjector {
  void injectHistoryFragment(HistoryFragment historyFragment);
}
