/*
 * Dagger factory for the key-set entry of SubscriptionViewModel. get() boxes the result of
 * provide(), which delegates to KeyModule.provide() and so always yields true. The factory has no
 * state, so create() returns one shared instance held lazily in InstanceHolder.
 */
package com.ralnoria.ui.pay.subscription;

import dagger.internal.Factory;

public final class SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubscriptionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
