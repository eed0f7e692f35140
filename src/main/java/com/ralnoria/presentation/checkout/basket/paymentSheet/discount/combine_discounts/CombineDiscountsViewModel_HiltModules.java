/*
 * Registers CombineDiscountsViewModel in Hilt's view model map. BindsModule binds the concrete
 * class as a ViewModel under its class key, and KeyModule puts that same class key into the key
 * set, so the two annotations must reference the same class.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount.combine_discounts;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CombineDiscountsViewModel_HiltModules {
  private CombineDiscountsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(CombineDiscountsViewModel.class)
    public abstract ViewModel binds(CombineDiscountsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(CombineDiscountsViewModel.class)
    public static boolean provide() {
      // The value is the constant true; the entry exists to place the class key in the key set.
      return true;
    }
  }
}
