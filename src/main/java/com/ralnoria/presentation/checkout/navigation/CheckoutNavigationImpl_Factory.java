/*
 * Dagger factory for CheckoutNavigationImpl, which takes no dependencies. Each get() returns a new
 * instance.
 */
package com.ralnoria.presentation.checkout.navigation;

import dagger.internal.Factory;

public final class CheckoutNavigationImpl_Factory implements Factory<CheckoutNavigationImpl> {
  @Override
  public CheckoutNavigationImpl get() {
    return newInstance();
  }

  public static CheckoutNavigationImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CheckoutNavigationImpl newInstance() {
    return new CheckoutNavigationImpl();
  }

  /**
   * Lazy holder idiom: the shared factory is created on the first create() call, and class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final CheckoutNavigationImpl_Factory INSTANCE = new CheckoutNavigationImpl_Factory();
  }
}
