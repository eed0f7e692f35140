/*
 * Registers DeliveryViewModel with Hilt's view-model lookup. One module binds the instance into a
 * ViewModel map keyed by class, and the other records the same class key in a key set.
 */
package com.ralnoria.ui.delivery;

import androidx.lifecycle.ViewModel;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeliveryViewModel_HiltModules {
  /**
   * The private constructor makes this class a holder for the two modules only, never
   * instantiated.
   */
  private DeliveryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes an injected DeliveryViewModel as a ViewModel map entry, keyed lazily by its class.
     */
    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(DeliveryViewModel.class)
    @SuppressWarnings("unused")
    public abstract ViewModel binds(DeliveryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true only marks the key as present.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(DeliveryViewModel.class)
    @SuppressWarnings("unused")
    public static boolean provide() {
      return true;
    }
  }
}
