/*
 * Builds ViewEditingOrderMapper instances for Dagger. The constructor stores providers for a
 * DateFormatter and a PriceFormatter. get() takes one value from each and passes them to
 * newInstance, which calls the mapper's constructor.
 */
package com.ralnoria.presentation.checkout.edit.model.mapper;

import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.utils.DateFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewEditingOrderMapper_Factory implements Factory<ViewEditingOrderMapper> {
  private final Provider<DateFormatter> dateFormatterProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public ViewEditingOrderMapper_Factory(Provider<DateFormatter> dateFormatterProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.dateFormatterProvider = dateFormatterProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public ViewEditingOrderMapper get() {
    // Both providers are asked again on every call. Whether the mapper shares its formatters with
    // other objects therefore depends on how those providers are scoped.
    return newInstance(dateFormatterProvider.get(), priceFormatterProvider.get());
  }

  public static ViewEditingOrderMapper_Factory create(
      Provider<DateFormatter> dateFormatterProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new ViewEditingOrderMapper_Factory(dateFormatterProvider, priceFormatterProvider);
  }

  public static ViewEditingOrderMapper newInstance(DateFormatter dateFormatter,
      PriceFormatter priceFormatter) {
    return new ViewEditingOrderMapper(dateFormatter, priceFormatter);
  }
}
