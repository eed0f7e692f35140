/*
 * Builds ViewDeliveryDateMapper objects from an IsDateDeliverable use case and a PriceFormatter.
 * Both are held as providers and resolved in that order on each get, then newInstance calls the
 * mapper constructor. No mapper is cached here, so every get produces a separate mapper instance.
 */
package com.ralnoria.presentation.orders.deliverydate;

import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.usecases.delivery.IsDateDeliverable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewDeliveryDateMapper_Factory implements Factory<ViewDeliveryDateMapper> {
  private final Provider<IsDateDeliverable> isDateDeliverableProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public ViewDeliveryDateMapper_Factory(Provider<IsDateDeliverable> isDateDeliverableProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.isDateDeliverableProvider = isDateDeliverableProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public ViewDeliveryDateMapper get() {
    // Both providers are consulted on every call, so a formatter or use case bound without a scope
    // is rebuilt for each mapper.
    return newInstance(isDateDeliverableProvider.get(), priceFormatterProvider.get());
  }

  public static ViewDeliveryDateMapper_Factory create(
      Provider<IsDateDeliverable> isDateDeliverableProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new ViewDeliveryDateMapper_Factory(isDateDeliverableProvider, priceFormatterProvider);
  }

  /**
   * Builds the mapper from ready values, with no Provider involved.
   */
  public static ViewDeliveryDateMapper newInstance(IsDateDeliverable isDateDeliverable,
      PriceFormatter priceFormatter) {
    return new ViewDeliveryDateMapper(isDateDeliverable, priceFormatter);
  }
}
