package com.calvorix.nettools.module.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holds the two modules that register HomeViewModel with Hilt's view model factory.
 */
public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to a map keyed by its class name; this key must match the string in
     * KeyModule or the view model cannot be found.
     */
    @Binds
    @IntoMap
    @StringKey("com.calvorix.nettools.module.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class name to the set of view model keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.calvorix.nettools.module.home.HomeViewModel";
    }
  }
}
