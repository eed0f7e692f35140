/*
 * Dagger factory for the KeyModule boolean marker. get() and provide() both delegate to
 * KeyModule.provide(), and create() always returns one shared instance.
 */
package com.ralnoria.presentation.checkout.payment.paypal;

import dagger.internal.Factory;

public final class PayPalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PayPalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PayPalViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized on first access through create(), relying on the JVM's class-loading guarantees.
   */
  private static final class InstanceHolder {
    private static final PayPalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PayPalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
