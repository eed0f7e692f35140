/*
 * Builds ViewLoyaltyRewardMapper instances for injection from a date formatter provider and a
 * price formatter provider. get resolves both providers on each call and passes them to
 * newInstance, which invokes the constructor; create builds a new factory each time it is called.
 */
package com.ralnoria.presentation.loyalty.model.mapper;

import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.utils.DateFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewLoyaltyRewardMapper_Factory implements Factory<ViewLoyaltyRewardMapper> {
  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public ViewLoyaltyRewardMapper_Factory(Provider<DateFormatter> dateFormatterProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.dateFormatterProvider = dateFormatterProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public ViewLoyaltyRewardMapper get() {
    // The date formatter goes first and the price formatter second, matching the constructor's
    // parameter order.
    return newInstance(dateFormatterProvider.get(), priceFormatterProvider.get());
  }

  public static ViewLoyaltyRewardMapper_Factory create(
      Provider<DateFormatter> dateFormatterProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new ViewLoyaltyRewardMapper_Factory(dateFormatterProvider, priceFormatterProvider);
  }

  public static ViewLoyaltyRewardMapper newInstance(DateFormatter dateFormatter,
      PriceFormatter priceFormatter) {
    return new ViewLoyaltyRewardMapper(dateFormatter, priceFormatter);
  }
}
