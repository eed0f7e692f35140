/*
 * Supplies KeyModule's constant true through a factory. create() returns one shared instance,
 * which the holder class builds the first time it is accessed.
 */
package com.ralnoria.ui.basket;

import dagger.internal.Factory;

public final class BasketViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BasketViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BasketViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Java initializes this class on its first access, so INSTANCE is created lazily and only once.
   */
  private static final class InstanceHolder {
    private static final BasketViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasketViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
