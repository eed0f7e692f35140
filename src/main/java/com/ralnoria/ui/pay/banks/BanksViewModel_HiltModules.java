/*
 * Registers BanksViewModel in Hilt's view model map. KeyModule adds its class to the key set, and
 * BindsModule binds the injected BanksViewModel as a ViewModel under the same lazy class key.
 */
package com.ralnoria.ui.pay.banks;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BanksViewModel_HiltModules {
  private BanksViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(BanksViewModel.class)
    public static boolean provide() {
      // The boolean carries no data; the map entry itself marks the key.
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
    @LazyClassKey(BanksViewModel.class)
    public abstract ViewModel binds(BanksViewModel vm);
  }
}
