/*
 * Supplies BraintreeClientHolder objects to Dagger, built from the application Context and a
 * FetchBraintreeToken use case. The factory keeps one provider per dependency. get() resolves both
 * on each call and builds a new holder via newInstance.
 */
package com.ralnoria.presentation.checkout.payment.paypal;

import android.content.Context;

import com.ralnoria.payment_method.usecase.FetchBraintreeToken;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BraintreeClientHolder_Factory implements Factory<BraintreeClientHolder> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<FetchBraintreeToken> fetchBraintreeTokenProvider;

  public BraintreeClientHolder_Factory(Provider<Context> applicationContextProvider,
      Provider<FetchBraintreeToken> fetchBraintreeTokenProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.fetchBraintreeTokenProvider = fetchBraintreeTokenProvider;
  }

  @Override
  public BraintreeClientHolder get() {
    // The factory itself caches nothing, so each call yields a separate holder unless Dagger wraps
    // the factory for a scoped binding.
    return newInstance(applicationContextProvider.get(), fetchBraintreeTokenProvider.get());
  }

  public static BraintreeClientHolder_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<FetchBraintreeToken> fetchBraintreeTokenProvider) {
    return new BraintreeClientHolder_Factory(applicationContextProvider, fetchBraintreeTokenProvider);
  }

  public static BraintreeClientHolder newInstance(Context applicationContext,
      FetchBraintreeToken fetchBraintreeToken) {
    return new BraintreeClientHolder(applicationContext, fetchBraintreeToken);
  }
}
