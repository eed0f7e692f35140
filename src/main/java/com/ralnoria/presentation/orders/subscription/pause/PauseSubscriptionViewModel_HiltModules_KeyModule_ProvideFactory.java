/*
 * Supplies the key-set entry for PauseSubscriptionViewModel as a Dagger factory: get() and
 * provide() both delegate to KeyModule.provide(), which returns true.
 */
package com.ralnoria.presentation.orders.subscription.pause;

import dagger.internal.Factory;

public final class PauseSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PauseSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PauseSubscriptionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single shared instance is built on the first create() call, and the JVM's
   * class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final PauseSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PauseSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
