/*
 * Registers OrderSuccessViewModel in Hilt's view-model map through two Dagger modules under one
 * lazy class key. BindsModule maps the key to the view model, typed as ViewModel. KeyModule puts
 * true for the same key into the key set, marking the class as available for lookup.
 */
package com.ralnoria.presentation.orders.success;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrderSuccessViewModel_HiltModules {
  private OrderSuccessViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(OrderSuccessViewModel.class)
    public abstract ViewModel binds(OrderSuccessViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(OrderSuccessViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
