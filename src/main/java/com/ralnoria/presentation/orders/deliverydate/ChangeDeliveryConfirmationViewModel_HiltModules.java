/*
 * Registers ChangeDeliveryConfirmationViewModel in Hilt's view model lookup through two map
 * bindings under the same class key. BindsModule, in the ViewModelComponent, exposes the injected
 * view model as a ViewModel. KeyModule, in the ActivityRetainedComponent, adds that key to the key
 * set.
 */
package com.ralnoria.presentation.orders.deliverydate;

import androidx.lifecycle.ViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChangeDeliveryConfirmationViewModel_HiltModules {
  private ChangeDeliveryConfirmationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(ChangeDeliveryConfirmationViewModel.class)
    public abstract ViewModel binds(ChangeDeliveryConfirmationViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides

    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(ChangeDeliveryConfirmationViewModel.class)
    public static boolean provide() {
      // The value is constant; what this entry contributes is its class key.
      return true;
    }
  }
}
