/*
 * Dagger factory for LegacyCheckoutNavigationImpl, which needs no dependencies. Every get() builds
 * a fresh instance.
 */
package com.ralnoria.presentation.checkout.navigation;

import dagger.internal.Factory;

public final class LegacyCheckoutNavigationImpl_Factory implements Factory<LegacyCheckoutNavigationImpl> {
  @Override
  public LegacyCheckoutNavigationImpl get() {
    return newInstance();
  }

  public static LegacyCheckoutNavigationImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegacyCheckoutNavigationImpl newInstance() {
    return new LegacyCheckoutNavigationImpl();
  }

  /**
   * Lazy holder: the single factory instance is built on the first create() call, and the JVM's
   * class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final LegacyCheckoutNavigationImpl_Factory INSTANCE = new LegacyCheckoutNavigationImpl_Factory();
  }
}
