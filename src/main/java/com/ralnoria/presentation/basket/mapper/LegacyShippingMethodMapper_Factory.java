/*
 * Supplies Dagger with LegacyShippingMethodMapper objects, the sole dependency of
 * LegacyShippingOptionMapper; one shared factory serves every caller, and get() creates a new
 * mapper each time.
 */
package com.ralnoria.presentation.basket.mapper;

import dagger.internal.Factory;

public final class LegacyShippingMethodMapper_Factory implements Factory<LegacyShippingMethodMapper> {
  @Override
  public LegacyShippingMethodMapper get() {
    return newInstance();
  }

  public static LegacyShippingMethodMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegacyShippingMethodMapper newInstance() {
    return new LegacyShippingMethodMapper();
  }

  /**
   * Built on first access.
   */
  private static final class InstanceHolder {
    private static final LegacyShippingMethodMapper_Factory INSTANCE = new LegacyShippingMethodMapper_Factory();
  }
}
