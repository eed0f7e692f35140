/*
 * Creates an AuthSource for Dagger by getting an APIClient from its provider and passing it to the
 * AuthSource constructor, and each get call builds a new AuthSource.
 */
package com.ralnoria.data.datasources.auth;

import com.ralnoria.api.APIClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthSource_Factory implements Factory<AuthSource> {
  private final Provider<APIClient> apiClientProvider;

  public AuthSource_Factory(Provider<APIClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public AuthSource get() {
    return newInstance(apiClientProvider.get());
  }

  public static AuthSource_Factory create(Provider<APIClient> apiClientProvider) {
    return new AuthSource_Factory(apiClientProvider);
  }

  /**
   * Usable without a Provider when an APIClient is already at hand.
   */
  public static AuthSource newInstance(APIClient apiClient) {
    return new AuthSource(apiClient);
  }
}
