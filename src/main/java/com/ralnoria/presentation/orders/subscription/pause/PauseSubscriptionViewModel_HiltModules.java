/*
 * Registers PauseSubscriptionViewModel in Hilt's view-model map through two Dagger modules that
 * share the same lazy class key. BindsModule maps that key to the view model, bound as ViewModel.
 * KeyModule puts true under the same key in the key set, marking the class as available for
 * lookup.
 */
package com.ralnoria.presentation.orders.subscription.pause;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PauseSubscriptionViewModel_HiltModules {
  private PauseSubscriptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(PauseSubscriptionViewModel.class)
    public abstract ViewModel binds(PauseSubscriptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(PauseSubscriptionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
