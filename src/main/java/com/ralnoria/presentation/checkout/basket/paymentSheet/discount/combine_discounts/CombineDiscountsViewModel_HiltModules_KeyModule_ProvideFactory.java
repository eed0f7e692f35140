/*
 * Supplies the key-set flag for CombineDiscountsViewModel as a Factory of Boolean, with get and
 * provide both delegating to KeyModule.provide, which returns true.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount.combine_discounts;

import dagger.internal.Factory;

public final class CombineDiscountsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CombineDiscountsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out one shared instance, created by the holder class on first access, because this
    // factory has no fields and needs no per-call state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CombineDiscountsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CombineDiscountsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CombineDiscountsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
