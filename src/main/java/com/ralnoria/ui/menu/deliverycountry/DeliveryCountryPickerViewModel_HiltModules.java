/*
 * Registers DeliveryCountryPickerViewModel in Hilt's view model map. BindsModule maps the lazy
 * class key to the injected instance, typed as ViewModel. KeyModule adds the same key, with the
 * value true, to the key set that Hilt checks before creating a view model through this map.
 */
package com.ralnoria.ui.menu.deliverycountry;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeliveryCountryPickerViewModel_HiltModules {
  private DeliveryCountryPickerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(DeliveryCountryPickerViewModel.class)
    public abstract ViewModel binds(DeliveryCountryPickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(DeliveryCountryPickerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
