/*
 * Registers BasketViewModel with Hilt's view model map. BindsModule binds the concrete class into
 * the map of ViewModel bindings, keyed by its class, and KeyModule adds the same class key to the
 * key set with the value true.
 */
package com.ralnoria.ui.basket;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BasketViewModel_HiltModules {
  /**
   * Only the nested modules are used, so the outer class is never instantiated.
   */
  private BasketViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(
        BasketViewModel.class
    )
    public abstract ViewModel binds(BasketViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(
        BasketViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
