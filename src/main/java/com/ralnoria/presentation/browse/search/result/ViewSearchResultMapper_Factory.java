/*
 * Builds ViewSearchResultMapper instances for Dagger from a PriceFormatter provider. The provider
 * is stored at construction, and each get call resolves it and passes the formatter to
 * newInstance.
 */
package com.ralnoria.presentation.browse.search.result;

import com.ralnoria.presentation.common.price.PriceFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewSearchResultMapper_Factory implements Factory<ViewSearchResultMapper> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  public ViewSearchResultMapper_Factory(Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public ViewSearchResultMapper get() {
    // Resolves the formatter on every call, so each new mapper receives whatever the provider
    // returns at that moment.
    return newInstance(priceFormatterProvider.get());
  }

  public static ViewSearchResultMapper_Factory create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new ViewSearchResultMapper_Factory(priceFormatterProvider);
  }

  public static ViewSearchResultMapper newInstance(PriceFormatter priceFormatter) {
    return new ViewSearchResultMapper(priceFormatter);
  }
}
