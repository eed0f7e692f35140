/*
 * Supplies Dagger with argument-free LegacyPricingMapper objects, one of the four dependencies
 * LegacyProductMapper_Factory passes to LegacyProductMapper; get() creates a fresh mapper per
 * call.
 */
package com.ralnoria.presentation.basket.mapper;

import dagger.internal.Factory;

public final class LegacyPricingMapper_Factory implements Factory<LegacyPricingMapper> {
  @Override
  public LegacyPricingMapper get() {
    return newInstance();
  }

  public static LegacyPricingMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegacyPricingMapper newInstance() {
    return new LegacyPricingMapper();
  }

  /**
   * Created once, when first read.
   */
  private static final class InstanceHolder {
    private static final LegacyPricingMapper_Factory INSTANCE = new LegacyPricingMapper_Factory();
  }
}
