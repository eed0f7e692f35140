/*
 * Creates LoyaltyNavigationImpl for injection; with no dependencies the factory itself is one
 * shared instance from the nested holder, while each get still returns a new
 * LoyaltyNavigationImpl.
 */
package com.ralnoria.presentation.loyalty.navigation;

import dagger.internal.Factory;

public final class LoyaltyNavigationImpl_Factory implements Factory<LoyaltyNavigationImpl> {
  @Override
  public LoyaltyNavigationImpl get() {
    return newInstance();
  }

  public static LoyaltyNavigationImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltyNavigationImpl newInstance() {
    return new LoyaltyNavigationImpl();
  }

  private static final class InstanceHolder {
    private static final LoyaltyNavigationImpl_Factory INSTANCE = new LoyaltyNavigationImpl_Factory();
  }
}
