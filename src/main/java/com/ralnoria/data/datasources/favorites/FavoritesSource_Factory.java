/*
 * Supplies FavoritesSource objects by reading an APIClient from the held provider in get and
 * passing it to the constructor through newInstance.
 */
package com.ralnoria.data.datasources.favorites;

import com.ralnoria.api.APIClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoritesSource_Factory implements Factory<FavoritesSource> {
  private final Provider<APIClient> apiClientProvider;

  public FavoritesSource_Factory(Provider<APIClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public FavoritesSource get() {
    return newInstance(apiClientProvider.get());
  }

  public static FavoritesSource_Factory create(Provider<APIClient> apiClientProvider) {
    return new FavoritesSource_Factory(apiClientProvider);
  }

  // Usable without a provider when the caller already holds an APIClient; each call constructs a
  // separate FavoritesSource.
  public static FavoritesSource newInstance(APIClient apiClient) {
    return new FavoritesSource(apiClient);
  }
}
