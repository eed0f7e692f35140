/*
 * Hilt modules that register AboutProductViewModel for view model lookup. BindsModule puts the
 * instance into the view model map under its class key, and KeyModule adds the same class key to
 * the key set with the value true.
 */
package com.ralnoria.ui.products;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AboutProductViewModel_HiltModules {
  private AboutProductViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(AboutProductViewModel.class)
    public abstract ViewModel binds(AboutProductViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(AboutProductViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
