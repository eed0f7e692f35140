/*
 * Registers DiscountsViewModel in Hilt's view model map in two halves. BindsModule binds the
 * concrete class as a ViewModel under its class key, and KeyModule adds the same class key with a
 * true flag to the key set, so both entries must name the same class.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DiscountsViewModel_HiltModules {
  /**
   * Private constructor, because the class only groups the two nested modules and is never
   * instantiated.
   */
  private DiscountsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(DiscountsViewModel.class)
    public abstract ViewModel binds(DiscountsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(DiscountsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
