/*
 * Makes ApiShippingCountryMapper objects with no inputs; create returns one shared factory, and
 * each get builds a new mapper.
 */
package com.ralnoria.data.loyalty.mapper;

import dagger.internal.Factory;

public final class ApiShippingCountryMapper_Factory implements Factory<ApiShippingCountryMapper> {
  @Override
  public ApiShippingCountryMapper get() {
    return newInstance();
  }

  public static ApiShippingCountryMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiShippingCountryMapper newInstance() {
    return new ApiShippingCountryMapper();
  }

  /**
   * The JVM initializes this holder only when INSTANCE is first read, giving a lazy single factory
   * without locking.
   */
  private static final class InstanceHolder {
    private static final ApiShippingCountryMapper_Factory INSTANCE = new ApiShippingCountryMapper_Factory();
  }
}
