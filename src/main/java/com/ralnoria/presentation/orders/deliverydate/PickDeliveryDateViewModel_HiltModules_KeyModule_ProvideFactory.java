/*
 * Wraps KeyModule.provide in a Factory that returns the boxed value true, through a single lazily
 * created shared instance.
 */
package com.ralnoria.presentation.orders.deliverydate;

import dagger.internal.Factory;

public final class PickDeliveryDateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PickDeliveryDateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PickDeliveryDateViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when create first loads this holder, and class initialization ensures that
   * happens only once.
   */
  private static final class InstanceHolder {
    private static final PickDeliveryDateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickDeliveryDateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
