/*
 * Registers AddonsViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * puts the instance into the map of ViewModels keyed by class. KeyModule adds the same class key
 * to the key set.
 */
package com.ralnoria.ui.pay;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddonsViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation, because the outer class only groups the nested
   * modules.
   */
  private AddonsViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds

    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(AddonsViewModel.class)
    public abstract ViewModel binds(AddonsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(AddonsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
