/*
 * Builds ViewProductCarouselCardMapper objects that need only a PriceFormatter. The formatter is
 * taken from the provider when get() is called, not when the factory is created through create().
 */
package com.ralnoria.presentation.main.whatsnew.model.mapper;

import com.ralnoria.presentation.common.price.PriceFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewProductCarouselCardMapper_Factory implements Factory<ViewProductCarouselCardMapper> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  public ViewProductCarouselCardMapper_Factory(
      Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public ViewProductCarouselCardMapper get() {
    // Any exception thrown by the PriceFormatter provider propagates out of get(), and no mapper
    // is built.
    return newInstance(priceFormatterProvider.get());
  }

  public static ViewProductCarouselCardMapper_Factory create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new ViewProductCarouselCardMapper_Factory(priceFormatterProvider);
  }

  public static ViewProductCarouselCardMapper newInstance(PriceFormatter priceFormatter) {
    return new ViewProductCarouselCardMapper(priceFormatter);
  }
}
