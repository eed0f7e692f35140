/*
 * Exposes KeyModule.provide as a Factory that returns the boxed value true, shared through one
 * lazily created instance.
 */
package com.ralnoria.presentation.orders.deliverydate;

import dagger.internal.Factory;

public final class ChangeDeliveryConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChangeDeliveryConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangeDeliveryConfirmationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating INSTANCE until create first touches it, and the JVM's class
   * initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final ChangeDeliveryConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeDeliveryConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
