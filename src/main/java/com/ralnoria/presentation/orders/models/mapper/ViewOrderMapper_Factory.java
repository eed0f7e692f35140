/*
 * Builds ViewOrderMapper instances for Dagger from three providers: ServerNowTime,
 * ViewDeliveryMapper and ViewOrderPricingMapper. get() resolves them in that order, and
 * newInstance passes them by position to the constructor. ViewDeliveryMapper also takes a
 * ViewOrderPricingMapper through its own factory. Each order mapper therefore reaches pricing both
 * directly and through its delivery mapper, and whether both are the same object depends on the
 * binding.
 */
package com.ralnoria.presentation.orders.models.mapper;

import com.ralnoria.usecases.delivery.ServerNowTime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewOrderMapper_Factory implements Factory<ViewOrderMapper> {
  private final Provider<ServerNowTime> serverNowTimeProvider;

  private final Provider<ViewDeliveryMapper> viewDeliveryMapperProvider;

  private final Provider<ViewOrderPricingMapper> viewOrderPricingMapperProvider;

  public ViewOrderMapper_Factory(Provider<ServerNowTime> serverNowTimeProvider,
      Provider<ViewDeliveryMapper> viewDeliveryMapperProvider,
      Provider<ViewOrderPricingMapper> viewOrderPricingMapperProvider) {
    this.serverNowTimeProvider = serverNowTimeProvider;
    this.viewDeliveryMapperProvider = viewDeliveryMapperProvider;
    this.viewOrderPricingMapperProvider = viewOrderPricingMapperProvider;
  }

  @Override
  public ViewOrderMapper get() {
    // If any provider throws, the mapper is not constructed and the providers after the failing
    // one are never asked.
    return newInstance(serverNowTimeProvider.get(), viewDeliveryMapperProvider.get(), viewOrderPricingMapperProvider.get());
  }

  public static ViewOrderMapper_Factory create(Provider<ServerNowTime> serverNowTimeProvider,
      Provider<ViewDeliveryMapper> viewDeliveryMapperProvider,
      Provider<ViewOrderPricingMapper> viewOrderPricingMapperProvider) {
    return new ViewOrderMapper_Factory(serverNowTimeProvider, viewDeliveryMapperProvider, viewOrderPricingMapperProvider);
  }

  /**
   * The parameter order matches the ViewOrderMapper constructor because the values are forwarded
   * by position.
   */
  public static ViewOrderMapper newInstance(ServerNowTime serverNowTime,
      ViewDeliveryMapper viewDeliveryMapper, ViewOrderPricingMapper viewOrderPricingMapper) {
    return new ViewOrderMapper(serverNowTime, viewDeliveryMapper, viewOrderPricingMapper);
  }
}
