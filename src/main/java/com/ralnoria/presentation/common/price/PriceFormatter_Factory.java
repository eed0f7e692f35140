/*
 * Builds PriceFormatter instances for Dagger from a locale provider and a current-shipping-country
 * use case. The factory keeps a Provider for each, and get() resolves both at call time.
 * newInstance then passes them to the PriceFormatter constructor, locale first.
 */
package com.ralnoria.presentation.common.price;

import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry;
import com.ralnoria.utils.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceFormatter_Factory implements Factory<PriceFormatter> {
  private final Provider<LocaleProvider> localeProvider;

  private final Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider;

  public PriceFormatter_Factory(Provider<LocaleProvider> localeProvider,
      Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider) {
    this.localeProvider = localeProvider;
    this.getCurrentShippingCountryProvider = getCurrentShippingCountryProvider;
  }

  @Override
  public PriceFormatter get() {
    // Both providers are asked on each get(), so every call yields a new PriceFormatter. Any reuse
    // of the locale provider or the use case depends on how those providers were scoped.
    return newInstance(localeProvider.get(), getCurrentShippingCountryProvider.get());
  }

  public static PriceFormatter_Factory create(Provider<LocaleProvider> localeProvider,
      Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider) {
    return new PriceFormatter_Factory(localeProvider, getCurrentShippingCountryProvider);
  }

  public static PriceFormatter newInstance(LocaleProvider localeProvider,
      GetCurrentShippingCountry getCurrentShippingCountry) {
    return new PriceFormatter(localeProvider, getCurrentShippingCountry);
  }
}
