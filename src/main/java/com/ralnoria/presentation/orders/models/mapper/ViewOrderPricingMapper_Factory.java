/*
 * Builds ViewOrderPricingMapper instances for Dagger, passing a PriceFormatter resolved from the
 * stored provider on each get(). The same formatter type also feeds
 * ViewGiftCardItemMapper_Factory.
 */
package com.ralnoria.presentation.orders.models.mapper;

import com.ralnoria.presentation.common.price.PriceFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewOrderPricingMapper_Factory implements Factory<ViewOrderPricingMapper> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  public ViewOrderPricingMapper_Factory(Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public ViewOrderPricingMapper get() {
    return newInstance(priceFormatterProvider.get());
  }

  public static ViewOrderPricingMapper_Factory create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new ViewOrderPricingMapper_Factory(priceFormatterProvider);
  }

  /**
   * get() uses this static path, and so can callers that already hold a formatter; each call makes
   * a new mapper.
   */
  public static ViewOrderPricingMapper newInstance(PriceFormatter priceFormatter) {
    return new ViewOrderPricingMapper(priceFormatter);
  }
}
