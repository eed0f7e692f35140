/*
 * Supplies the key-set entry for ResumeSubscriptionViewModel as a Dagger factory: both get() and
 * provide() delegate to KeyModule.provide(), which always returns true.
 */
package com.ralnoria.presentation.orders.subscription.resume;

import dagger.internal.Factory;

public final class ResumeSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ResumeSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ResumeSubscriptionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the one shared instance is created on the first create() call, and the JVM's
   * class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ResumeSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResumeSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
