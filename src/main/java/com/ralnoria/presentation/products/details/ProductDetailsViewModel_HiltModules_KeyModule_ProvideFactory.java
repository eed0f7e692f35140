/*
 * Exposes KeyModule's provide as a Dagger factory that always yields true, which marks
 * ProductDetailsViewModel as present in the key set.
 */
package com.ralnoria.presentation.products.details;

import dagger.internal.Factory;

public final class ProductDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * One shared instance is enough because the factory holds no state, and the holder class delays
   * creating it until first use.
   */
  public static ProductDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ProductDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
