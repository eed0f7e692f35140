/*
 * Registers StripeViewModel with Hilt's view-model multibindings. BindsModule puts the view model
 * into the map under its class key, and KeyModule adds that same key to the key set.
 */
package com.ralnoria.presentation.checkout.payment.stripe;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StripeViewModel_HiltModules {
  private StripeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(StripeViewModel.class)
    public abstract ViewModel binds(StripeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(StripeViewModel.class)
    public static boolean provide() {
      // The boolean is a marker only; what counts is that the key appears in the key set.
      return true;
    }
  }
}
