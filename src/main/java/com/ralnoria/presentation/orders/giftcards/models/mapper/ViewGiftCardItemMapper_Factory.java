/*
 * Builds ViewGiftCardItemMapper instances for Dagger's object graph, taking a PriceFormatter from
 * the stored provider on each request and passing it to the mapper's constructor.
 */
package com.ralnoria.presentation.orders.giftcards.models.mapper;

import com.ralnoria.presentation.common.price.PriceFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewGiftCardItemMapper_Factory implements Factory<ViewGiftCardItemMapper> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  public ViewGiftCardItemMapper_Factory(Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public ViewGiftCardItemMapper get() {
    // Asks the provider on every call, so whether several mappers share one PriceFormatter depends
    // on how that provider is bound.
    return newInstance(priceFormatterProvider.get());
  }

  public static ViewGiftCardItemMapper_Factory create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new ViewGiftCardItemMapper_Factory(priceFormatterProvider);
  }

  /**
   * Lets callers that already hold a formatter build the mapper directly, without the provider.
   */
  public static ViewGiftCardItemMapper newInstance(PriceFormatter priceFormatter) {
    return new ViewGiftCardItemMapper(priceFormatter);
  }
}
