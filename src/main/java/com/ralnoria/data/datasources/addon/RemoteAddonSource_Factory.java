/*
 * Creates a RemoteAddonSource for Dagger by fetching an APIClient from its provider and passing it
 * straight to the RemoteAddonSource constructor.
 */
package com.ralnoria.data.datasources.addon;

import com.ralnoria.api.APIClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteAddonSource_Factory implements Factory<RemoteAddonSource> {
  private final Provider<APIClient> apiClientProvider;

  public RemoteAddonSource_Factory(Provider<APIClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public RemoteAddonSource get() {
    return newInstance(apiClientProvider.get());
  }

  public static RemoteAddonSource_Factory create(Provider<APIClient> apiClientProvider) {
    return new RemoteAddonSource_Factory(apiClientProvider);
  }

  /**
   * This static entry point skips the Provider, for callers that already hold an APIClient, and
   * returns a new RemoteAddonSource on every call.
   */
  public static RemoteAddonSource newInstance(APIClient apiClient) {
    return new RemoteAddonSource(apiClient);
  }
}
