/*
 * Wraps KeyModule.provide in a Factory that yields the boxed value true, through a single shared
 * instance.
 */
package com.ralnoria.presentation.orders.deliverydate;

import dagger.internal.Factory;

public final class ChangeDeliveryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChangeDeliveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangeDeliveryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created on first use of create, and class initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final ChangeDeliveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeDeliveryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
