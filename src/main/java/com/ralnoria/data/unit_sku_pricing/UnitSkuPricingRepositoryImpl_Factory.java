/*
 * Supplies UnitSkuPricingRepositoryImpl objects for Dagger from three providers: a monolith
 * pricing API, an ApiSkuPricingMapper and a NetworkErrorHandler. Each get() reads each provider
 * once per call, in that order, and passes the values to newInstance, which calls the repository
 * constructor. create builds the factory from providers, while newInstance can be used alone when
 * the dependencies are already at hand.
 */
package com.ralnoria.data.unit_sku_pricing;

import com.ralnoria.data.io.network.error.NetworkErrorHandler;
import com.ralnoria.data.unit_sku_pricing.mapper.ApiSkuPricingMapper;
import com.ralnoria.monolith.apis.UnitSkuPricingMonolithApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnitSkuPricingRepositoryImpl_Factory implements Factory<UnitSkuPricingRepositoryImpl> {
  /**
   * All three fields are final and set once in the constructor, so a factory keeps the same
   * sources for its whole life.
   */
  private final Provider<UnitSkuPricingMonolithApi> unitSkuPricingMonolithApiProvider;

  private final Provider<ApiSkuPricingMapper> apiSkuPricingMapperProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  public UnitSkuPricingRepositoryImpl_Factory(
      Provider<UnitSkuPricingMonolithApi> unitSkuPricingMonolithApiProvider,
      Provider<ApiSkuPricingMapper> apiSkuPricingMapperProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider) {
    this.unitSkuPricingMonolithApiProvider = unitSkuPricingMonolithApiProvider;
    this.apiSkuPricingMapperProvider = apiSkuPricingMapperProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public UnitSkuPricingRepositoryImpl get() {
    // Returns a distinct repository object on each call, even when the providers hand back shared
    // dependencies.
    return newInstance(
        unitSkuPricingMonolithApiProvider.get(),
        apiSkuPricingMapperProvider.get(),
        networkErrorHandlerProvider.get());
  }

  public static UnitSkuPricingRepositoryImpl_Factory create(
      Provider<UnitSkuPricingMonolithApi> unitSkuPricingMonolithApiProvider,
      Provider<ApiSkuPricingMapper> apiSkuPricingMapperProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider) {
    return new UnitSkuPricingRepositoryImpl_Factory(
        unitSkuPricingMonolithApiProvider, apiSkuPricingMapperProvider, networkErrorHandlerProvider);
  }

  public static UnitSkuPricingRepositoryImpl newInstance(
      UnitSkuPricingMonolithApi unitSkuPricingMonolithApi,
      ApiSkuPricingMapper apiSkuPricingMapper,
      NetworkErrorHandler networkErrorHandler) {
    return new UnitSkuPricingRepositoryImpl(
        unitSkuPricingMonolithApi, apiSkuPricingMapper, networkErrorHandler);
  }
}
