/*
 * Builds LegacyProductMapper for Dagger from four mappers handling add-on types, add-on
 * requirement resources, card info and pricing. Each comes from a provider that is stored on
 * construction and resolved inside get(), so a fresh LegacyProductMapper is assembled on every
 * request. LegacyProductMapper is in turn a dependency of LegacyBasketOrderMapper_Factory.
 */
package com.ralnoria.presentation.basket.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyProductMapper_Factory implements Factory<LegacyProductMapper> {
  private final Provider<LegacyAddonsTypeMapper> legacyAddonsTypeMapperProvider;

  /**
   * The add-ons type, requirements, card info, pricing order is kept across the fields, the
   * constructor, create() and newInstance().
   */
  private final Provider<LegacyAddonRequirementsResourceMapper> legacyAddonRequirementsResourceMapperProvider;

  private final Provider<LegacyCardInfoMapper> legacyCardInfoMapperProvider;

  private final Provider<LegacyPricingMapper> legacyPricingMapperProvider;

  public LegacyProductMapper_Factory(
      Provider<LegacyAddonsTypeMapper> legacyAddonsTypeMapperProvider,
      Provider<LegacyAddonRequirementsResourceMapper> legacyAddonRequirementsResourceMapperProvider,
      Provider<LegacyCardInfoMapper> legacyCardInfoMapperProvider,
      Provider<LegacyPricingMapper> legacyPricingMapperProvider) {
    this.legacyAddonsTypeMapperProvider = legacyAddonsTypeMapperProvider;
    this.legacyAddonRequirementsResourceMapperProvider = legacyAddonRequirementsResourceMapperProvider;
    this.legacyCardInfoMapperProvider = legacyCardInfoMapperProvider;
    this.legacyPricingMapperProvider = legacyPricingMapperProvider;
  }

  @Override
  public LegacyProductMapper get() {
    // Providers are asked in argument order; each get() here triggers the corresponding provider,
    // so any provider failure surfaces at this point rather than during factory construction.
    return newInstance(legacyAddonsTypeMapperProvider.get(), legacyAddonRequirementsResourceMapperProvider.get(), legacyCardInfoMapperProvider.get(), legacyPricingMapperProvider.get());
  }

  public static LegacyProductMapper_Factory create(
      Provider<LegacyAddonsTypeMapper> legacyAddonsTypeMapperProvider,
      Provider<LegacyAddonRequirementsResourceMapper> legacyAddonRequirementsResourceMapperProvider,
      Provider<LegacyCardInfoMapper> legacyCardInfoMapperProvider,
      Provider<LegacyPricingMapper> legacyPricingMapperProvider) {
    return new LegacyProductMapper_Factory(legacyAddonsTypeMapperProvider, legacyAddonRequirementsResourceMapperProvider, legacyCardInfoMapperProvider, legacyPricingMapperProvider);
  }

  /**
   * Lets callers build the mapper from ready instances without going through Dagger providers.
   */
  public static LegacyProductMapper newInstance(LegacyAddonsTypeMapper legacyAddonsTypeMapper,
      LegacyAddonRequirementsResourceMapper legacyAddonRequirementsResourceMapper,
      LegacyCardInfoMapper legacyCardInfoMapper, LegacyPricingMapper legacyPricingMapper) {
    return new LegacyProductMapper(legacyAddonsTypeMapper, legacyAddonRequirementsResourceMapper, legacyCardInfoMapper, legacyPricingMapper);
  }
}
