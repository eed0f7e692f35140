/*
 * Supplies LocalDeliverySource objects, which need two collaborators: a DeliveryDateManager and a
 * DataManager, each read from its own provider. create stores both providers, get resolves them,
 * and newInstance passes them to the constructor in that order.
 */
package com.ralnoria.data.datasources.delivery;

import com.ralnoria.model.DataManager;
import com.ralnoria.model.DeliveryDateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalDeliverySource_Factory implements Factory<LocalDeliverySource> {
  private final Provider<DeliveryDateManager> deliveryDateManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  public LocalDeliverySource_Factory(Provider<DeliveryDateManager> deliveryDateManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    this.deliveryDateManagerProvider = deliveryDateManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LocalDeliverySource get() {
    // Java evaluates arguments left to right, so the DeliveryDateManager provider runs before the
    // DataManager one, and each call yields a new LocalDeliverySource.
    return newInstance(deliveryDateManagerProvider.get(), dataManagerProvider.get());
  }

  public static LocalDeliverySource_Factory create(
      Provider<DeliveryDateManager> deliveryDateManagerProvider,
      Provider<DataManager> dataManagerProvider) {
    return new LocalDeliverySource_Factory(deliveryDateManagerProvider, dataManagerProvider);
  }

  public static LocalDeliverySource newInstance(DeliveryDateManager deliveryDateManager,
      DataManager dataManager) {
    return new LocalDeliverySource(deliveryDateManager, dataManager);
  }
}
