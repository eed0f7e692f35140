/*
 * Registers GiftMessageViewModel with Hilt's view-model map through two Dagger modules. KeyModule
 * adds the class key to the key set. BindsModule maps that same key to the view model, exposed as
 * ViewModel.
 */
package com.ralnoria.presentation.orders.giftcards;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GiftMessageViewModel_HiltModules {
  private GiftMessageViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true is only a marker; the map key is what records that GiftMessageViewModel is
     * available.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(GiftMessageViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Uses the same LazyClassKey as KeyModule, pairing this binding with the key registered there.
     */
    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(GiftMessageViewModel.class)
    public abstract ViewModel binds(GiftMessageViewModel vm);
  }
}
