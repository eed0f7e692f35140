/*
 * Builds LegacyBLWDateMapper objects from two dependencies: a LegacyBLWDateOptionMapper and the
 * GetCurrentShippingCountryID use case, each held behind its own Provider. create() only stores
 * the providers. get() resolves both and hands them to newInstance(), which is the single
 * constructor call.
 */
package com.ralnoria.data.repository.delivery.mapper;

import com.ralnoria.usecases.products.GetCurrentShippingCountryID;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LegacyBLWDateMapper_Factory implements Factory<LegacyBLWDateMapper> {
  private final Provider<LegacyBLWDateOptionMapper> legacyBLWDateOptionMapperProvider;

  private final Provider<GetCurrentShippingCountryID> getCurrentShippingCountryIDProvider;

  public LegacyBLWDateMapper_Factory(
      Provider<LegacyBLWDateOptionMapper> legacyBLWDateOptionMapperProvider,
      Provider<GetCurrentShippingCountryID> getCurrentShippingCountryIDProvider) {
    this.legacyBLWDateOptionMapperProvider = legacyBLWDateOptionMapperProvider;
    this.getCurrentShippingCountryIDProvider = getCurrentShippingCountryIDProvider;
  }

  @Override
  public LegacyBLWDateMapper get() {
    // Both providers are queried on each call, the option mapper first. Every returned mapper is
    // therefore a new object built from whatever the providers return at that moment, and neither
    // result is checked for null here.
    return newInstance(legacyBLWDateOptionMapperProvider.get(), getCurrentShippingCountryIDProvider.get());
  }

  public static LegacyBLWDateMapper_Factory create(
      Provider<LegacyBLWDateOptionMapper> legacyBLWDateOptionMapperProvider,
      Provider<GetCurrentShippingCountryID> getCurrentShippingCountryIDProvider) {
    return new LegacyBLWDateMapper_Factory(legacyBLWDateOptionMapperProvider, getCurrentShippingCountryIDProvider);
  }

  public static LegacyBLWDateMapper newInstance(
      LegacyBLWDateOptionMapper legacyBLWDateOptionMapper,
      GetCurrentShippingCountryID getCurrentShippingCountryID) {
    return new LegacyBLWDateMapper(legacyBLWDateOptionMapper, getCurrentShippingCountryID);
  }
}
