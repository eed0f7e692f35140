/*
 * Builds LegacyBasketMapper for Dagger from three injected dependencies: the current Basket plus
 * the order and payment-method mappers. The constructor only stores the providers; nothing is
 * resolved until get(), which asks each provider in turn and passes the results to newInstance.
 */
package com.ralnoria.presentation.basket.mapper;

import com.ralnoria.model.Basket;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyBasketMapper_Factory implements Factory<LegacyBasketMapper> {
  private final Provider<Basket> basketProvider;

  private final Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider;

  private final Provider<LegacyPaymentMethodMapper> legacyPaymentMethodMapperProvider;

  public LegacyBasketMapper_Factory(Provider<Basket> basketProvider,
      Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider,
      Provider<LegacyPaymentMethodMapper> legacyPaymentMethodMapperProvider) {
    this.basketProvider = basketProvider;
    this.legacyBasketOrderMapperProvider = legacyBasketOrderMapperProvider;
    this.legacyPaymentMethodMapperProvider = legacyPaymentMethodMapperProvider;
  }

  @Override
  public LegacyBasketMapper get() {
    // Providers are queried on every call, so whether the Basket or the mappers are shared or new
    // depends on how each provider is bound.
    return newInstance(basketProvider.get(), legacyBasketOrderMapperProvider.get(), legacyPaymentMethodMapperProvider.get());
  }

  public static LegacyBasketMapper_Factory create(Provider<Basket> basketProvider,
      Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider,
      Provider<LegacyPaymentMethodMapper> legacyPaymentMethodMapperProvider) {
    return new LegacyBasketMapper_Factory(basketProvider, legacyBasketOrderMapperProvider, legacyPaymentMethodMapperProvider);
  }

  /**
   * Direct construction path that skips providers, usable when the caller already holds the three
   * objects.
   */
  public static LegacyBasketMapper newInstance(Basket basket,
      LegacyBasketOrderMapper legacyBasketOrderMapper,
      LegacyPaymentMethodMapper legacyPaymentMethodMapper) {
    return new LegacyBasketMapper(basket, legacyBasketOrderMapper, legacyPaymentMethodMapper);
  }
}
