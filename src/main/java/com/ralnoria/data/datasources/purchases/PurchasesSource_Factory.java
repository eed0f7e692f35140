/*
 * Builds a PurchasesSource from an APIClient, the Basket and a Moshi instance. get reads all three
 * stored providers and passes the results to newInstance, which calls the constructor. create
 * wraps the providers in a new factory, and newInstance serves callers that already hold all three
 * objects.
 */
package com.ralnoria.data.datasources.purchases;

import com.ralnoria.api.APIClient;
import com.ralnoria.model.Basket;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchasesSource_Factory implements Factory<PurchasesSource> {
  private final Provider<APIClient> apiClientProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<Moshi> moshiProvider;

  public PurchasesSource_Factory(Provider<APIClient> apiClientProvider,
      Provider<Basket> basketProvider, Provider<Moshi> moshiProvider) {
    this.apiClientProvider = apiClientProvider;
    this.basketProvider = basketProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PurchasesSource get() {
    // The providers are read in constructor order (APIClient, then Basket, then Moshi), and a new
    // PurchasesSource is returned on every call.
    return newInstance(apiClientProvider.get(), basketProvider.get(), moshiProvider.get());
  }

  public static PurchasesSource_Factory create(Provider<APIClient> apiClientProvider,
      Provider<Basket> basketProvider, Provider<Moshi> moshiProvider) {
    return new PurchasesSource_Factory(apiClientProvider, basketProvider, moshiProvider);
  }

  public static PurchasesSource newInstance(APIClient apiClient, Basket basket, Moshi moshi) {
    return new PurchasesSource(apiClient, basket, moshi);
  }
}
