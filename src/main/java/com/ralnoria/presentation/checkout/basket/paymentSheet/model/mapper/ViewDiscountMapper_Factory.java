/*
 * Builds ViewDiscountMapper instances from providers of a date formatter, an Android Context and a
 * price formatter. create stores the providers once. Each get asks every provider for a value and
 * hands them to newInstance in constructor order, so no mapper is kept between calls.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.model.mapper;

import android.content.Context;

import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.utils.DateFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewDiscountMapper_Factory implements Factory<ViewDiscountMapper> {
  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public ViewDiscountMapper_Factory(Provider<DateFormatter> dateFormatterProvider,
      Provider<Context> contextProvider, Provider<PriceFormatter> priceFormatterProvider) {
    this.dateFormatterProvider = dateFormatterProvider;
    this.contextProvider = contextProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public ViewDiscountMapper get() {
    return newInstance(dateFormatterProvider.get(), contextProvider.get(), priceFormatterProvider.get());
  }

  public static ViewDiscountMapper_Factory create(
      Provider<DateFormatter> dateFormatterProvider, Provider<Context> contextProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new ViewDiscountMapper_Factory(dateFormatterProvider, contextProvider, priceFormatterProvider);
  }

  // Usable without providers when the dependencies are already at hand; its parameter order must
  // stay in step with the mapper's constructor.
  public static ViewDiscountMapper newInstance(DateFormatter dateFormatter, Context context,
      PriceFormatter priceFormatter) {
    return new ViewDiscountMapper(dateFormatter, context, priceFormatter);
  }
}
