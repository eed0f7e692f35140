/*
 * Supplies dependency-free ApiSkuPricingMapper objects: get() makes a new mapper each time, and
 * create returns one shared factory.
 */
package com.ralnoria.data.unit_sku_pricing.mapper;

import dagger.internal.Factory;

public final class ApiSkuPricingMapper_Factory implements Factory<ApiSkuPricingMapper> {
  @Override
  public ApiSkuPricingMapper get() {
    return newInstance();
  }

  public static ApiSkuPricingMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiSkuPricingMapper newInstance() {
    return new ApiSkuPricingMapper();
  }

  /**
   * INSTANCE is built on the first create call and, through class initialization, only once.
   */
  private static final class InstanceHolder {
    private static final ApiSkuPricingMapper_Factory INSTANCE = new ApiSkuPricingMapper_Factory();
  }
}
