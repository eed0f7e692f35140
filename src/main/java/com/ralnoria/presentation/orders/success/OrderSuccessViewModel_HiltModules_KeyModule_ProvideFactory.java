/*
 * Supplies the key-set entry for OrderSuccessViewModel as a Dagger factory: get() and provide()
 * both delegate to KeyModule.provide(), which returns true.
 */
package com.ralnoria.presentation.orders.success;

import dagger.internal.Factory;

public final class OrderSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderSuccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderSuccessViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single shared instance is created on the first create() call, with thread
   * safety from class initialization.
   */
  private static final class InstanceHolder {
    private static final OrderSuccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderSuccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
