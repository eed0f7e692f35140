/*
 * Registers AddressViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * binds the instance into the class-keyed ViewModel map, and KeyModule adds its class key to the
 * key set.
 */
package com.ralnoria.ui.pay;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddressViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation, because the outer class only groups the nested
   * modules.
   */
  private AddressViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds

    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(AddressViewModel.class)
    public abstract ViewModel binds(AddressViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(AddressViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
