/*
 * Supplies RemoteCountrySource objects to the injection graph by reading an APIClient from the
 * held provider and passing it to the constructor through newInstance.
 */
package com.ralnoria.data.datasources.country;

import com.ralnoria.api.APIClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteCountrySource_Factory implements Factory<RemoteCountrySource> {
  private final Provider<APIClient> apiClientProvider;

  public RemoteCountrySource_Factory(Provider<APIClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public RemoteCountrySource get() {
    // Every call fetches the client again and builds a fresh source, so whether the APIClient is
    // shared depends on how its provider is scoped.
    return newInstance(apiClientProvider.get());
  }

  public static RemoteCountrySource_Factory create(Provider<APIClient> apiClientProvider) {
    return new RemoteCountrySource_Factory(apiClientProvider);
  }

  public static RemoteCountrySource newInstance(APIClient apiClient) {
    return new RemoteCountrySource(apiClient);
  }
}
