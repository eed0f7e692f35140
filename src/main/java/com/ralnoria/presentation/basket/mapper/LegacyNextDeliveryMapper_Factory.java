/*
 * Builds LegacyNextDeliveryMapper for Dagger, whose only dependency is a
 * LegacyShippingOptionMapper. The provider is held until get(), so the shipping option mapper is
 * requested from its provider again on every call.
 */
package com.ralnoria.presentation.basket.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyNextDeliveryMapper_Factory implements Factory<LegacyNextDeliveryMapper> {
  private final Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider;

  public LegacyNextDeliveryMapper_Factory(
      Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider) {
    this.legacyShippingOptionMapperProvider = legacyShippingOptionMapperProvider;
  }

  @Override
  public LegacyNextDeliveryMapper get() {
    return newInstance(legacyShippingOptionMapperProvider.get());
  }

  public static LegacyNextDeliveryMapper_Factory create(
      Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider) {
    // Each call makes a separate factory bound to the given provider.
    return new LegacyNextDeliveryMapper_Factory(legacyShippingOptionMapperProvider);
  }

  /**
   * Takes an already built LegacyShippingOptionMapper, bypassing the provider.
   */
  public static LegacyNextDeliveryMapper newInstance(
      LegacyShippingOptionMapper legacyShippingOptionMapper) {
    return new LegacyNextDeliveryMapper(legacyShippingOptionMapper);
  }
}
