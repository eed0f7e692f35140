/*
 * Supplies the key-set flag for DiscountsViewModel as a Factory of Boolean, with get and provide
 * both delegating to KeyModule.provide, which returns true.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount;

import dagger.internal.Factory;

public final class DiscountsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiscountsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created by the holder class on first access, since the factory
    // keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiscountsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DiscountsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscountsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
