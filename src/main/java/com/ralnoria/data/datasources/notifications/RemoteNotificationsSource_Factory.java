/*
 * Builds a RemoteNotificationsSource for the injection graph from an APIClient and an Android
 * Context. get reads both stored providers and passes the results to newInstance, which calls the
 * constructor. create wraps the two providers in a new factory, and newInstance serves callers
 * that already hold both dependencies.
 */
package com.ralnoria.data.datasources.notifications;

import android.content.Context;

import com.ralnoria.api.APIClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class RemoteNotificationsSource_Factory implements Factory<RemoteNotificationsSource> {
  private final Provider<APIClient> apiClientProvider;

  private final Provider<Context> contextProvider;

  public RemoteNotificationsSource_Factory(Provider<APIClient> apiClientProvider,
      Provider<Context> contextProvider) {
    this.apiClientProvider = apiClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteNotificationsSource get() {
    // Each call builds a new source, because nothing in this class caches the result.
    return newInstance(apiClientProvider.get(), contextProvider.get());
  }

  public static RemoteNotificationsSource_Factory create(Provider<APIClient> apiClientProvider,
      Provider<Context> contextProvider) {
    return new RemoteNotificationsSource_Factory(apiClientProvider, contextProvider);
  }

  public static RemoteNotificationsSource newInstance(APIClient apiClient, Context context) {
    return new RemoteNotificationsSource(apiClient, context);
  }
}
