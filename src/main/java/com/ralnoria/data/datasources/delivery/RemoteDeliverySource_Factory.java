/*
 * Supplies RemoteDeliverySource objects by taking an APIClient from the held provider in get and
 * passing it to the constructor via newInstance.
 */
package com.ralnoria.data.datasources.delivery;

import com.ralnoria.api.APIClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteDeliverySource_Factory implements Factory<RemoteDeliverySource> {
  private final Provider<APIClient> apiClientProvider;

  public RemoteDeliverySource_Factory(Provider<APIClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public RemoteDeliverySource get() {
    return newInstance(apiClientProvider.get());
  }

  public static RemoteDeliverySource_Factory create(Provider<APIClient> apiClientProvider) {
    return new RemoteDeliverySource_Factory(apiClientProvider);
  }

  // This static entry skips the provider, for callers that already hold an APIClient, and it
  // builds a new source on every call.
  public static RemoteDeliverySource newInstance(APIClient apiClient) {
    return new RemoteDeliverySource(apiClient);
  }
}
