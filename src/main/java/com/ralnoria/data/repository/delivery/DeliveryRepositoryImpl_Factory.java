/*
 * Wires a DeliveryRepositoryImpl from nine dependencies: three data sources (remote delivery,
 * remote dates and local delivery) and six mappers, each held behind its own Provider. The
 * constructor and create() store the providers without calling them. Every get() resolves all nine
 * and hands them to newInstance(), so the repository is built only when it is asked for. The same
 * nine-item order is kept in the fields, the constructor, create(), get() and newInstance().
 */
package com.ralnoria.data.repository.delivery;

import com.ralnoria.data.datasources.dates.remote.RemoteDatesSource;
import com.ralnoria.data.datasources.delivery.LocalDeliverySource;
import com.ralnoria.data.datasources.delivery.RemoteDeliverySource;
import com.ralnoria.data.repository.delivery.mapper.DeliveryDateApiMapper;
import com.ralnoria.data.repository.delivery.mapper.LegacyBLWDateMapper;
import com.ralnoria.presentation.basket.mapper.LegacyNextDeliveryMapper;
import com.ralnoria.presentation.basket.mapper.LegacyProductMapper;
import com.ralnoria.presentation.basket.mapper.LegacyRecepientMapper;
import com.ralnoria.presentation.basket.mapper.LegacyShippingOptionMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DeliveryRepositoryImpl_Factory implements Factory<DeliveryRepositoryImpl> {
  /**
   * These providers are held unresolved and are read only inside get(), so creating this factory
   * never builds any source or mapper.
   */
  private final Provider<RemoteDeliverySource> remoteDeliverySourceProvider;

  private final Provider<RemoteDatesSource> remoteDatesSourceProvider;

  private final Provider<LocalDeliverySource> localDeliverySourceProvider;

  private final Provider<LegacyNextDeliveryMapper> legacyNextDeliveryMapperProvider;

  private final Provider<LegacyProductMapper> legacyProductMapperProvider;

  private final Provider<LegacyRecepientMapper> legacyRecipientMapperProvider;

  private final Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider;

  private final Provider<DeliveryDateApiMapper> deliveryDateApiMapperProvider;

  private final Provider<LegacyBLWDateMapper> legacyBLWDateMapperProvider;

  /**
   * The parameter order here, in create() and in newInstance() matches the DeliveryRepositoryImpl
   * constructor: the three sources first, then the six mappers. All nine types differ, so a
   * swapped argument fails to compile instead of wiring the wrong object.
   */
  public DeliveryRepositoryImpl_Factory(
      Provider<RemoteDeliverySource> remoteDeliverySourceProvider,
      Provider<RemoteDatesSource> remoteDatesSourceProvider,
      Provider<LocalDeliverySource> localDeliverySourceProvider,
      Provider<LegacyNextDeliveryMapper> legacyNextDeliveryMapperProvider,
      Provider<LegacyProductMapper> legacyProductMapperProvider,
      Provider<LegacyRecepientMapper> legacyRecipientMapperProvider,
      Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider,
      Provider<DeliveryDateApiMapper> deliveryDateApiMapperProvider,
      Provider<LegacyBLWDateMapper> legacyBLWDateMapperProvider) {
    this.remoteDeliverySourceProvider = remoteDeliverySourceProvider;
    this.remoteDatesSourceProvider = remoteDatesSourceProvider;
    this.localDeliverySourceProvider = localDeliverySourceProvider;
    this.legacyNextDeliveryMapperProvider = legacyNextDeliveryMapperProvider;
    this.legacyProductMapperProvider = legacyProductMapperProvider;
    this.legacyRecipientMapperProvider = legacyRecipientMapperProvider;
    this.legacyShippingOptionMapperProvider = legacyShippingOptionMapperProvider;
    this.deliveryDateApiMapperProvider = deliveryDateApiMapperProvider;
    this.legacyBLWDateMapperProvider = legacyBLWDateMapperProvider;
  }

  @Override
  public DeliveryRepositoryImpl get() {
    // Calls every provider once, left to right in constructor order, then builds a new repository.
    // That is nine lookups per call, and a null from any provider is passed on to the constructor
    // without a check here.
    return newInstance(remoteDeliverySourceProvider.get(), remoteDatesSourceProvider.get(), localDeliverySourceProvider.get(), legacyNextDeliveryMapperProvider.get(), legacyProductMapperProvider.get(), legacyRecipientMapperProvider.get(), legacyShippingOptionMapperProvider.get(), deliveryDateApiMapperProvider.get(), legacyBLWDateMapperProvider.get());
  }

  /**
   * This static entry point wraps the nine providers without calling any of them, so every lookup
   * is deferred to get().
   */
  public static DeliveryRepositoryImpl_Factory create(
      Provider<RemoteDeliverySource> remoteDeliverySourceProvider,
      Provider<RemoteDatesSource> remoteDatesSourceProvider,
      Provider<LocalDeliverySource> localDeliverySourceProvider,
      Provider<LegacyNextDeliveryMapper> legacyNextDeliveryMapperProvider,
      Provider<LegacyProductMapper> legacyProductMapperProvider,
      Provider<LegacyRecepientMapper> legacyRecipientMapperProvider,
      Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider,
      Provider<DeliveryDateApiMapper> deliveryDateApiMapperProvider,
      Provider<LegacyBLWDateMapper> legacyBLWDateMapperProvider) {
    return new DeliveryRepositoryImpl_Factory(remoteDeliverySourceProvider, remoteDatesSourceProvider, localDeliverySourceProvider, legacyNextDeliveryMapperProvider, legacyProductMapperProvider, legacyRecipientMapperProvider, legacyShippingOptionMapperProvider, deliveryDateApiMapperProvider, legacyBLWDateMapperProvider);
  }

  /**
   * Builds the repository directly from ready objects and skips the providers. get() delegates
   * here, so a change to the repository's constructor arguments must be mirrored in this call and
   * in the provider lists above.
   */
  public static DeliveryRepositoryImpl newInstance(RemoteDeliverySource remoteDeliverySource,
      RemoteDatesSource remoteDatesSource, LocalDeliverySource localDeliverySource,
      LegacyNextDeliveryMapper legacyNextDeliveryMapper, LegacyProductMapper legacyProductMapper,
      LegacyRecepientMapper legacyRecipientMapper,
      LegacyShippingOptionMapper legacyShippingOptionMapper,
      DeliveryDateApiMapper deliveryDateApiMapper, LegacyBLWDateMapper legacyBLWDateMapper) {
    return new DeliveryRepositoryImpl(remoteDeliverySource, remoteDatesSource, localDeliverySource, legacyNextDeliveryMapper, legacyProductMapper, legacyRecipientMapper, legacyShippingOptionMapper, deliveryDateApiMapper, legacyBLWDateMapper);
  }
}
