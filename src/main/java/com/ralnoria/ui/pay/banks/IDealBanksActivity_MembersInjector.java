/*
 * Sets IDealBanksActivity's priceFormatter field. injectMembers takes one value from the stored
 * provider and passes it to the static injectPriceFormatter, which writes the field directly.
 */
package com.ralnoria.ui.pay.banks;

import com.ralnoria.presentation.common.price.PriceFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IDealBanksActivity_MembersInjector implements MembersInjector<IDealBanksActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  public IDealBanksActivity_MembersInjector(Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static MembersInjector<IDealBanksActivity> create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new IDealBanksActivity_MembersInjector(priceFormatterProvider);
  }

  @Override
  public void injectMembers(IDealBanksActivity instance) {
    // The provider is queried on every call, so repeated injection can install a different
    // PriceFormatter if its binding is unscoped.
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }

  public static void injectPriceFormatter(IDealBanksActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
