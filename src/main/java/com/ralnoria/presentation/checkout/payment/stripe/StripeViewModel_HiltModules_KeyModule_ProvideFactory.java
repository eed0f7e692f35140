/*
 * Dagger factory for the KeyModule boolean marker. get() and provide() both forward to
 * KeyModule.provide(), and create() always hands back one shared instance.
 */
package com.ralnoria.presentation.checkout.payment.stripe;

import dagger.internal.Factory;

public final class StripeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StripeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StripeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Created on first access through create(), relying on the JVM's class-initialization
   * guarantees.
   */
  private static final class InstanceHolder {
    private static final StripeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StripeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
