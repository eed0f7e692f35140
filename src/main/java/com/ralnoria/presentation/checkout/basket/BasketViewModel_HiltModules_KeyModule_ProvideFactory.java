/*
 * Supplies KeyModule's constant true through the Factory interface. The factory holds no state, so
 * create hands out one shared instance.
 */
package com.ralnoria.presentation.checkout.basket;

import dagger.internal.Factory;

public final class BasketViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide into a Boolean.
    return provide();
  }

  public static BasketViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on the first create call, so the instance is built once and then
    // reused.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BasketViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BasketViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasketViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
