/*
 * Builds a RemoteRecipientSource around an APIClient. get reads the provider and calls
 * newInstance, and create wraps a provider in a new factory.
 */
package com.ralnoria.data.datasources.recipient;

import com.ralnoria.api.APIClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteRecipientSource_Factory implements Factory<RemoteRecipientSource> {
  private final Provider<APIClient> apiClientProvider;

  public RemoteRecipientSource_Factory(Provider<APIClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public RemoteRecipientSource get() {
    // A new source is made on each call. The APIClient it gets is whatever the provider returns at
    // that moment.
    return newInstance(apiClientProvider.get());
  }

  public static RemoteRecipientSource_Factory create(Provider<APIClient> apiClientProvider) {
    return new RemoteRecipientSource_Factory(apiClientProvider);
  }

  public static RemoteRecipientSource newInstance(APIClient apiClient) {
    return new RemoteRecipientSource(apiClient);
  }
}
