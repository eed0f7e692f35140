/*
 * Wraps the static KeyModule.provide() as a Dagger Factory, so the key-set entry can be supplied
 * through the factory interface. create() always hands out the one shared instance.
 */
package com.ralnoria.presentation.products.refine.sections.deliverydate;

import dagger.internal.Factory;

/**
 * A stateless factory shared as one instance. get() always returns true.
 */
public final class DeliveryDateCalendarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide() into a Boolean.
    return provide();
  }

  public static DeliveryDateCalendarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeliveryDateCalendarViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created on the first create() call, and class initialisation makes
   * that thread-safe.
   */
  private static final class InstanceHolder {
    private static final DeliveryDateCalendarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryDateCalendarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
