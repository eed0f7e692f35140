/*
 * Creates ViewCheckoutPurchaseMapper objects for Dagger from a ViewDiscountMapper and a
 * PriceFormatter. Providers for both are captured once, at construction. Every get() resolves them
 * and passes the results through newInstance to the mapper's constructor.
 */
package com.ralnoria.presentation.checkout.model.mapper;

import com.ralnoria.presentation.checkout.basket.paymentSheet.model.mapper.ViewDiscountMapper;
import com.ralnoria.presentation.common.price.PriceFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewCheckoutPurchaseMapper_Factory implements Factory<ViewCheckoutPurchaseMapper> {
  private final Provider<ViewDiscountMapper> viewDiscountMapperProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public ViewCheckoutPurchaseMapper_Factory(
      Provider<ViewDiscountMapper> viewDiscountMapperProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.viewDiscountMapperProvider = viewDiscountMapperProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public ViewCheckoutPurchaseMapper get() {
    // The provider order here must match newInstance's parameter order: the discount mapper first,
    // then the price formatter.
    return newInstance(viewDiscountMapperProvider.get(), priceFormatterProvider.get());
  }

  public static ViewCheckoutPurchaseMapper_Factory create(
      Provider<ViewDiscountMapper> viewDiscountMapperProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new ViewCheckoutPurchaseMapper_Factory(viewDiscountMapperProvider, priceFormatterProvider);
  }

  /**
   * This is static so that callers already holding both dependencies can build the mapper without
   * a factory.
   */
  public static ViewCheckoutPurchaseMapper newInstance(ViewDiscountMapper viewDiscountMapper,
      PriceFormatter priceFormatter) {
    return new ViewCheckoutPurchaseMapper(viewDiscountMapper, priceFormatter);
  }
}
