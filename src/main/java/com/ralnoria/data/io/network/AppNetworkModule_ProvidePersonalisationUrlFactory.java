/*
 * Supplies the personalisation URL string by passing the EnvironmentSource from its provider to
 * AppNetworkModule.providePersonalisationUrl on each get().
 */
package com.ralnoria.data.io.network;

import com.ralnoria.data.datasources.environment.EnvironmentSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppNetworkModule_ProvidePersonalisationUrlFactory implements Factory<String> {
  private final Provider<EnvironmentSource> environmentSourceProvider;

  public AppNetworkModule_ProvidePersonalisationUrlFactory(
      Provider<EnvironmentSource> environmentSourceProvider) {
    this.environmentSourceProvider = environmentSourceProvider;
  }

  @Override
  public String get() {
    return providePersonalisationUrl(environmentSourceProvider.get());
  }

  public static AppNetworkModule_ProvidePersonalisationUrlFactory create(
      Provider<EnvironmentSource> environmentSourceProvider) {
    return new AppNetworkModule_ProvidePersonalisationUrlFactory(environmentSourceProvider);
  }

  public static String providePersonalisationUrl(EnvironmentSource environmentSource) {
    // Unlike the provideBWUrl and tag URL factories, no non-null check is applied here. Whatever
    // the module returns, including null, goes straight to the caller.
    return AppNetworkModule.INSTANCE.providePersonalisationUrl(environmentSource);
  }
}
