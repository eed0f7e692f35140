/*
 * Builds ShippingCountryRepositoryImpl objects from a remote and a local shipping country source
 * plus a legacy shipping country mapper, all reached through providers. create stores the
 * providers. get resolves them and passes them to newInstance, the one place that calls the
 * repository constructor.
 */
package com.ralnoria.data.repository.shipping;

import com.ralnoria.data.datasources.shipping.LocalShippingCountrySource;
import com.ralnoria.data.datasources.shipping.RemoteShippingCountrySource;
import com.ralnoria.data.repository.shipping.mapper.LegacyShippingCountryMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingCountryRepositoryImpl_Factory implements Factory<ShippingCountryRepositoryImpl> {
  private final Provider<RemoteShippingCountrySource> remoteShippingCountrySourceProvider;

  private final Provider<LocalShippingCountrySource> localShippingCountrySourceProvider;

  private final Provider<LegacyShippingCountryMapper> legacyShippingCountryMapperProvider;

  /**
   * The constructor only copies the three providers; none of them is called or checked until get
   * runs.
   */
  public ShippingCountryRepositoryImpl_Factory(
      Provider<RemoteShippingCountrySource> remoteShippingCountrySourceProvider,
      Provider<LocalShippingCountrySource> localShippingCountrySourceProvider,
      Provider<LegacyShippingCountryMapper> legacyShippingCountryMapperProvider) {
    this.remoteShippingCountrySourceProvider = remoteShippingCountrySourceProvider;
    this.localShippingCountrySourceProvider = localShippingCountrySourceProvider;
    this.legacyShippingCountryMapperProvider = legacyShippingCountryMapperProvider;
  }

  @Override
  public ShippingCountryRepositoryImpl get() {
    // The providers are resolved remote, local, then mapper, and every call yields a new
    // repository. Whether repositories share sources depends on the providers alone.
    return newInstance(remoteShippingCountrySourceProvider.get(), localShippingCountrySourceProvider.get(), legacyShippingCountryMapperProvider.get());
  }

  public static ShippingCountryRepositoryImpl_Factory create(
      Provider<RemoteShippingCountrySource> remoteShippingCountrySourceProvider,
      Provider<LocalShippingCountrySource> localShippingCountrySourceProvider,
      Provider<LegacyShippingCountryMapper> legacyShippingCountryMapperProvider) {
    return new ShippingCountryRepositoryImpl_Factory(remoteShippingCountrySourceProvider, localShippingCountrySourceProvider, legacyShippingCountryMapperProvider);
  }

  /**
   * The parameter order follows the repository constructor, with the remote source before the
   * local one, as in the products factory.
   */
  public static ShippingCountryRepositoryImpl newInstance(
      RemoteShippingCountrySource remoteShippingCountrySource,
      LocalShippingCountrySource localShippingCountrySource,
      LegacyShippingCountryMapper legacyShippingCountryMapper) {
    return new ShippingCountryRepositoryImpl(remoteShippingCountrySource, localShippingCountrySource, legacyShippingCountryMapper);
  }
}
