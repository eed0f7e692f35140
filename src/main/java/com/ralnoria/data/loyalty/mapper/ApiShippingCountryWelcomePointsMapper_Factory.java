/*
 * Makes ApiShippingCountryWelcomePointsMapper objects with no inputs; create returns one shared
 * factory, while each get still builds a new mapper.
 */
package com.ralnoria.data.loyalty.mapper;

import dagger.internal.Factory;

public final class ApiShippingCountryWelcomePointsMapper_Factory implements Factory<ApiShippingCountryWelcomePointsMapper> {
  @Override
  public ApiShippingCountryWelcomePointsMapper get() {
    return newInstance();
  }

  public static ApiShippingCountryWelcomePointsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiShippingCountryWelcomePointsMapper newInstance() {
    return new ApiShippingCountryWelcomePointsMapper();
  }

  /**
   * The factory holds no fields, so one instance, created lazily when this holder is first loaded,
   * serves every caller.
   */
  private static final class InstanceHolder {
    private static final ApiShippingCountryWelcomePointsMapper_Factory INSTANCE = new ApiShippingCountryWelcomePointsMapper_Factory();
  }
}
