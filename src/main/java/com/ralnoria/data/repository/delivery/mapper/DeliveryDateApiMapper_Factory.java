/*
 * Supplies DeliveryDateApiMapper objects, each built around a DeliveryDateOptionApiMapper that the
 * stored provider returns when get() runs. create() only wraps the provider. newInstance() holds
 * the direct constructor call that get() uses.
 */
package com.ralnoria.data.repository.delivery.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DeliveryDateApiMapper_Factory implements Factory<DeliveryDateApiMapper> {
  private final Provider<DeliveryDateOptionApiMapper> deliveryDateOptionApiMapperProvider;

  public DeliveryDateApiMapper_Factory(
      Provider<DeliveryDateOptionApiMapper> deliveryDateOptionApiMapperProvider) {
    this.deliveryDateOptionApiMapperProvider = deliveryDateOptionApiMapperProvider;
  }

  @Override
  public DeliveryDateApiMapper get() {
    // Asks the provider on every call and returns a new mapper each time. Whether the inner option
    // mapper is shared across those mappers depends only on what the provider returns.
    return newInstance(deliveryDateOptionApiMapperProvider.get());
  }

  public static DeliveryDateApiMapper_Factory create(
      Provider<DeliveryDateOptionApiMapper> deliveryDateOptionApiMapperProvider) {
    return new DeliveryDateApiMapper_Factory(deliveryDateOptionApiMapperProvider);
  }

  public static DeliveryDateApiMapper newInstance(
      DeliveryDateOptionApiMapper deliveryDateOptionApiMapper) {
    return new DeliveryDateApiMapper(deliveryDateOptionApiMapper);
  }
}
