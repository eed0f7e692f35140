/*
 * Adds PickDeliveryDateViewModel to Hilt's view model lookup with two map bindings under one lazy
 * class key. BindsModule exposes the injected view model as a ViewModel, and KeyModule adds that
 * key to the key set.
 */
package com.ralnoria.presentation.orders.deliverydate;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PickDeliveryDateViewModel_HiltModules {
  private PickDeliveryDateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds

    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(PickDeliveryDateViewModel.class)
    public abstract ViewModel binds(PickDeliveryDateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(PickDeliveryDateViewModel.class)
    public static boolean provide() {
      // Always true; the map key alone marks the view model as present.
      return true;
    }
  }
}
