/*
 * Registers PayPalViewModel with Hilt's view-model multibindings. BindsModule puts the view model
 * into the map keyed by its class, and KeyModule adds the same key to the key set.
 */
package com.ralnoria.presentation.checkout.payment.paypal;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PayPalViewModel_HiltModules {
  private PayPalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(PayPalViewModel.class)
    public abstract ViewModel binds(PayPalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(PayPalViewModel.class)
    public static boolean provide() {
      // The value is only a marker; what matters is that the key is present in the key set.
      return true;
    }
  }
}
