/*
 * Builds a RemoteProductsSource around an APIClient. get reads the provider and calls newInstance,
 * and create wraps a provider in a new factory.
 */
package com.ralnoria.data.datasources.products;

import com.ralnoria.api.APIClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteProductsSource_Factory implements Factory<RemoteProductsSource> {
  private final Provider<APIClient> apiClientProvider;

  public RemoteProductsSource_Factory(Provider<APIClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public RemoteProductsSource get() {
    // A new source is made on each call. The APIClient it gets is whatever the provider returns at
    // that moment.
    return newInstance(apiClientProvider.get());
  }

  public static RemoteProductsSource_Factory create(Provider<APIClient> apiClientProvider) {
    return new RemoteProductsSource_Factory(apiClientProvider);
  }

  public static RemoteProductsSource newInstance(APIClient apiClient) {
    return new RemoteProductsSource(apiClient);
  }
}
