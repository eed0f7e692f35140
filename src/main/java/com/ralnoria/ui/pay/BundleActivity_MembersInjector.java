/*
 * Fills BundleActivity's injected priceFormatter field. The constructor and create only store the
 * Provider. Each injectMembers call asks the Provider for a PriceFormatter and passes it to
 * injectPriceFormatter. That method assigns the field directly, which works because the field is
 * package-private and this class shares its package.
 */
package com.ralnoria.ui.pay;

import com.ralnoria.presentation.common.price.PriceFormatter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class BundleActivity_MembersInjector implements MembersInjector<BundleActivity> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  public BundleActivity_MembersInjector(Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static MembersInjector<BundleActivity> create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new BundleActivity_MembersInjector(priceFormatterProvider);
  }

  @Override
  public void injectMembers(BundleActivity instance) {
    // Provider.get is called on each injection, so whether instances are shared depends on how
    // PriceFormatter is bound.
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }

  @InjectedFieldSignature("com.ralnoria.ui.pay.BundleActivity.priceFormatter")
  public static void injectPriceFormatter(BundleActivity instance, PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
