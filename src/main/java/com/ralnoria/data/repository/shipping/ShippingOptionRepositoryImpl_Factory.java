/*
 * Supplies ShippingOptionRepositoryImpl objects from a local shipping option source and a legacy
 * shipping option mapper, both obtained through providers; no remote source is involved. create
 * stores the providers. get resolves both and hands them to newInstance, which calls the
 * repository constructor.
 */
package com.ralnoria.data.repository.shipping;

import com.ralnoria.data.datasources.shipping.LocalShippingOptionSource;
import com.ralnoria.presentation.basket.mapper.LegacyShippingOptionMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingOptionRepositoryImpl_Factory implements Factory<ShippingOptionRepositoryImpl> {
  private final Provider<LocalShippingOptionSource> localShippingOptionSourceProvider;

  private final Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider;

  public ShippingOptionRepositoryImpl_Factory(
      Provider<LocalShippingOptionSource> localShippingOptionSourceProvider,
      Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider) {
    this.localShippingOptionSourceProvider = localShippingOptionSourceProvider;
    this.legacyShippingOptionMapperProvider = legacyShippingOptionMapperProvider;
  }

  @Override
  public ShippingOptionRepositoryImpl get() {
    // Resolves the local source first, then the mapper, and builds a new repository on every call.
    return newInstance(localShippingOptionSourceProvider.get(), legacyShippingOptionMapperProvider.get());
  }

  public static ShippingOptionRepositoryImpl_Factory create(
      Provider<LocalShippingOptionSource> localShippingOptionSourceProvider,
      Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider) {
    return new ShippingOptionRepositoryImpl_Factory(localShippingOptionSourceProvider, legacyShippingOptionMapperProvider);
  }

  /**
   * Lets callers construct the repository directly from existing dependencies, without any
   * provider.
   */
  public static ShippingOptionRepositoryImpl newInstance(
      LocalShippingOptionSource localShippingOptionSource,
      LegacyShippingOptionMapper legacyShippingOptionMapper) {
    return new ShippingOptionRepositoryImpl(localShippingOptionSource, legacyShippingOptionMapper);
  }
}
