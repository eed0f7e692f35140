/*
 * Supplies the Boolean from KeyModule.provide as a Dagger Factory. create returns one shared
 * instance, and both get and the static provide go straight to KeyModule, so the factory holds no
 * state.
 */
package com.ralnoria.presentation.orders;

import dagger.internal.Factory;

public final class OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the constant true from KeyModule.
    return provide();
  }

  /**
   * Every call returns the same object held in InstanceHolder.
   */
  public static OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single instance is created on first use, safely across threads.
   */
  private static final class InstanceHolder {
    private static final OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
