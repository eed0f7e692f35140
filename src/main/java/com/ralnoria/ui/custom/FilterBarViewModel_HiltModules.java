/*
 * Registers FilterBarViewModel in Hilt's view-model map. KeyModule adds its class key to the key
 * set, and BindsModule binds the instance under the same lazy key as the ViewModel supplied for
 * it.
 */
package com.ralnoria.ui.custom;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FilterBarViewModel_HiltModules {
  private FilterBarViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(FilterBarViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds

    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(FilterBarViewModel.class)
    public abstract ViewModel binds(FilterBarViewModel vm);
  }
}
