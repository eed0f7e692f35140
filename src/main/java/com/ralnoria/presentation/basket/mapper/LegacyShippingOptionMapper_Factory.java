/*
 * Builds LegacyShippingOptionMapper for Dagger from a LegacyShippingMethodMapper provider, which
 * is stored at construction and resolved on each get(). The resulting mapper is itself injected
 * through both the LegacyBasketOrderMapper and LegacyNextDeliveryMapper factories.
 */
package com.ralnoria.presentation.basket.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyShippingOptionMapper_Factory implements Factory<LegacyShippingOptionMapper> {
  private final Provider<LegacyShippingMethodMapper> legacyShippingMethodMapperProvider;

  public LegacyShippingOptionMapper_Factory(
      Provider<LegacyShippingMethodMapper> legacyShippingMethodMapperProvider) {
    this.legacyShippingMethodMapperProvider = legacyShippingMethodMapperProvider;
  }

  @Override
  public LegacyShippingOptionMapper get() {
    // A new LegacyShippingOptionMapper is made per call, wrapping whatever instance the
    // method-mapper provider returns.
    return newInstance(legacyShippingMethodMapperProvider.get());
  }

  public static LegacyShippingOptionMapper_Factory create(
      Provider<LegacyShippingMethodMapper> legacyShippingMethodMapperProvider) {
    return new LegacyShippingOptionMapper_Factory(legacyShippingMethodMapperProvider);
  }

  public static LegacyShippingOptionMapper newInstance(
      LegacyShippingMethodMapper legacyShippingMethodMapper) {
    return new LegacyShippingOptionMapper(legacyShippingMethodMapper);
  }
}
