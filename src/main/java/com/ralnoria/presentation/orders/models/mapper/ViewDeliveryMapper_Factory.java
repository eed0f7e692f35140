/*
 * Builds ViewDeliveryMapper instances for Dagger. Each get() resolves a ViewOrderPricingMapper
 * from the stored provider and hands it to newInstance, which calls the constructor.
 */
package com.ralnoria.presentation.orders.models.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewDeliveryMapper_Factory implements Factory<ViewDeliveryMapper> {
  private final Provider<ViewOrderPricingMapper> viewOrderPricingMapperProvider;

  public ViewDeliveryMapper_Factory(Provider<ViewOrderPricingMapper> viewOrderPricingMapperProvider) {
    this.viewOrderPricingMapperProvider = viewOrderPricingMapperProvider;
  }

  @Override
  public ViewDeliveryMapper get() {
    // The pricing mapper is resolved per request, so whether delivery mappers share one depends on
    // how its provider is bound.
    return newInstance(viewOrderPricingMapperProvider.get());
  }

  public static ViewDeliveryMapper_Factory create(
      Provider<ViewOrderPricingMapper> viewOrderPricingMapperProvider) {
    return new ViewDeliveryMapper_Factory(viewOrderPricingMapperProvider);
  }

  public static ViewDeliveryMapper newInstance(ViewOrderPricingMapper viewOrderPricingMapper) {
    return new ViewDeliveryMapper(viewOrderPricingMapper);
  }
}
