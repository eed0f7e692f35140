/*
 * Builds LegacyBasketOrderMapper for Dagger from four mapper dependencies covering products,
 * recipients, add-on types and shipping options. The providers are stored at construction and
 * resolved only when get() runs, and each call produces a new LegacyBasketOrderMapper.
 */
package com.ralnoria.presentation.basket.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyBasketOrderMapper_Factory implements Factory<LegacyBasketOrderMapper> {
  /**
   * Fields are declared in a different order from the constructor parameters; the constructor,
   * create() and newInstance() all use product, recipient, add-ons type, shipping option order.
   */
  private final Provider<LegacyAddonsTypeMapper> legacyAddonsTypeMapperProvider;

  private final Provider<LegacyProductMapper> legacyProductMapperProvider;

  private final Provider<LegacyRecepientMapper> legacyRecepientMapperProvider;

  private final Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider;

  public LegacyBasketOrderMapper_Factory(Provider<LegacyProductMapper> legacyProductMapperProvider,
      Provider<LegacyRecepientMapper> legacyRecepientMapperProvider,
      Provider<LegacyAddonsTypeMapper> legacyAddonsTypeMapperProvider,
      Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider) {
    this.legacyProductMapperProvider = legacyProductMapperProvider;
    this.legacyRecepientMapperProvider = legacyRecepientMapperProvider;
    this.legacyAddonsTypeMapperProvider = legacyAddonsTypeMapperProvider;
    this.legacyShippingOptionMapperProvider = legacyShippingOptionMapperProvider;
  }

  @Override
  public LegacyBasketOrderMapper get() {
    // Calls the providers in the product, recipient, add-ons type, shipping option sequence the
    // constructor expects; all four types differ, so a swapped argument fails to compile.
    return newInstance(legacyProductMapperProvider.get(), legacyRecepientMapperProvider.get(), legacyAddonsTypeMapperProvider.get(), legacyShippingOptionMapperProvider.get());
  }

  /**
   * Allocates a new factory on each call, unlike the argument-free mapper factories, which share
   * one instance.
   */
  public static LegacyBasketOrderMapper_Factory create(Provider<LegacyProductMapper> legacyProductMapperProvider,
      Provider<LegacyRecepientMapper> legacyRecepientMapperProvider,
      Provider<LegacyAddonsTypeMapper> legacyAddonsTypeMapperProvider,
      Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider) {
    return new LegacyBasketOrderMapper_Factory(legacyProductMapperProvider, legacyRecepientMapperProvider, legacyAddonsTypeMapperProvider, legacyShippingOptionMapperProvider);
  }

  public static LegacyBasketOrderMapper newInstance(LegacyProductMapper legacyProductMapper,
      LegacyRecepientMapper legacyRecepientMapper, LegacyAddonsTypeMapper legacyAddonsTypeMapper,
      LegacyShippingOptionMapper legacyShippingOptionMapper) {
    return new LegacyBasketOrderMapper(legacyProductMapper, legacyRecepientMapper, legacyAddonsTypeMapper, legacyShippingOptionMapper);
  }
}
