/*
 * Registers HomePaymentViewModel in Hilt's view model maps through two modules. KeyModule adds the
 * class key to the key set, and BindsModule maps the same key to the view model as a ViewModel, so
 * both must name the same class.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.home;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomePaymentViewModel_HiltModules {
  private HomePaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HomePaymentViewModel.class)
    public static boolean provide() {
      // The value is only a marker, since the presence of the key in the set is what counts.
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
    @LazyClassKey(HomePaymentViewModel.class)
    public abstract ViewModel binds(HomePaymentViewModel vm);
  }
}
