/*
 * Registers ProductDetailsViewModel with Hilt's view model lookup through two Dagger modules keyed
 * by the same class. KeyModule puts the class into the key set, and BindsModule maps that same key
 * to the injectable instance.
 */
package com.ralnoria.presentation.products.details;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductDetailsViewModel_HiltModules {
  /**
   * Private constructor, since only the nested modules are used.
   */
  private ProductDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ProductDetailsViewModel.class)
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
    @LazyClassKey(ProductDetailsViewModel.class)
    public abstract ViewModel binds(ProductDetailsViewModel vm);
  }
}
