/*
 * Builds a ViewCheckoutOrderMapper on demand from a DateFormatter provider and a PriceFormatter
 * provider, passing both into the mapper's constructor through the static newInstance helper.
 */
package com.ralnoria.presentation.checkout.basket.model.mapper;

import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.utils.DateFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewCheckoutOrderMapper_Factory implements Factory<ViewCheckoutOrderMapper> {
  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public ViewCheckoutOrderMapper_Factory(Provider<DateFormatter> dateFormatterProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.dateFormatterProvider = dateFormatterProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public ViewCheckoutOrderMapper get() {
    // Each call pulls from both providers anew, date formatter first, so whether separate mappers
    // share formatters depends on how those providers are scoped.
    return newInstance(dateFormatterProvider.get(), priceFormatterProvider.get());
  }

  public static ViewCheckoutOrderMapper_Factory create(
      Provider<DateFormatter> dateFormatterProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    // Static alternative to the constructor; it only stores the two providers, and nothing is
    // resolved until get is called.
    return new ViewCheckoutOrderMapper_Factory(dateFormatterProvider, priceFormatterProvider);
  }

  public static ViewCheckoutOrderMapper newInstance(DateFormatter dateFormatter,
      PriceFormatter priceFormatter) {
    return new ViewCheckoutOrderMapper(dateFormatter, priceFormatter);
  }
}
