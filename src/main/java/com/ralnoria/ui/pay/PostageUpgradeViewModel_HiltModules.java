/*
 * Registers PostageUpgradeViewModel with Hilt's view model map. KeyModule adds its class key to
 * the key set, and BindsModule binds the injected instance as a ViewModel under the same lazy
 * class key.
 */
package com.ralnoria.ui.pay;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PostageUpgradeViewModel_HiltModules {
  private PostageUpgradeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(PostageUpgradeViewModel.class)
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
    @LazyClassKey(PostageUpgradeViewModel.class)
    public abstract ViewModel binds(PostageUpgradeViewModel vm);
  }
}
