/*
 * Builds ViewCampaignProductMapper objects for Dagger from a DateFormatter and a PriceFormatter.
 * create() only wraps the two providers. get() resolves both formatters at call time and hands
 * them to newInstance, which callers can also use directly when both formatters are already at
 * hand.
 */
package com.ralnoria.presentation.main.whatsnew.model.mapper;

import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.utils.DateFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewCampaignProductMapper_Factory implements Factory<ViewCampaignProductMapper> {
  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public ViewCampaignProductMapper_Factory(Provider<DateFormatter> dateFormatterProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.dateFormatterProvider = dateFormatterProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public ViewCampaignProductMapper get() {
    // Java evaluates arguments left to right, so the date formatter is fetched before the price
    // formatter, matching the constructor's parameter order.
    return newInstance(dateFormatterProvider.get(), priceFormatterProvider.get());
  }

  public static ViewCampaignProductMapper_Factory create(
      Provider<DateFormatter> dateFormatterProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new ViewCampaignProductMapper_Factory(dateFormatterProvider, priceFormatterProvider);
  }

  public static ViewCampaignProductMapper newInstance(DateFormatter dateFormatter,
      PriceFormatter priceFormatter) {
    return new ViewCampaignProductMapper(dateFormatter, priceFormatter);
  }
}
