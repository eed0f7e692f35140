/*
 * Supplies the URL from AppNetworkModule.provideMentionMeTagEndpointUrl. Each get() reads the
 * current EnvironmentSource from its provider and asks the module for the URL built from it.
 * create() and the static method give two entry points to the same module call: one deferred
 * through a provider and one direct.
 */
package com.ralnoria.data.io.network;

import com.ralnoria.data.datasources.environment.EnvironmentSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppNetworkModule_ProvideMentionMeTagEndpointUrlFactory implements Factory<String> {
  private final Provider<EnvironmentSource> environmentSourceProvider;

  public AppNetworkModule_ProvideMentionMeTagEndpointUrlFactory(
      Provider<EnvironmentSource> environmentSourceProvider) {
    this.environmentSourceProvider = environmentSourceProvider;
  }

  @Override
  public String get() {
    return provideMentionMeTagEndpointUrl(environmentSourceProvider.get());
  }

  public static AppNetworkModule_ProvideMentionMeTagEndpointUrlFactory create(
      Provider<EnvironmentSource> environmentSourceProvider) {
    return new AppNetworkModule_ProvideMentionMeTagEndpointUrlFactory(environmentSourceProvider);
  }

  public static String provideMentionMeTagEndpointUrl(EnvironmentSource environmentSource) {
    // A null from the module fails here with a NullPointerException rather than reaching code that
    // builds requests with the URL.
    return Preconditions.checkNotNullFromProvides(AppNetworkModule.INSTANCE.provideMentionMeTagEndpointUrl(environmentSource));
  }
}
