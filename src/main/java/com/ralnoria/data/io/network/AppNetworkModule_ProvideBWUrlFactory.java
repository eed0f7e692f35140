/*
 * Supplies the provideBWUrl string to the dependency graph. get() pulls an EnvironmentSource from
 * its provider and passes it to AppNetworkModule.provideBWUrl, and the static method lets callers
 * make the same call without going through a provider.
 */
package com.ralnoria.data.io.network;

import com.ralnoria.data.datasources.environment.EnvironmentSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppNetworkModule_ProvideBWUrlFactory implements Factory<String> {
  private final Provider<EnvironmentSource> environmentSourceProvider;

  public AppNetworkModule_ProvideBWUrlFactory(
      Provider<EnvironmentSource> environmentSourceProvider) {
    this.environmentSourceProvider = environmentSourceProvider;
  }

  @Override
  public String get() {
    return provideBWUrl(environmentSourceProvider.get());
  }

  public static AppNetworkModule_ProvideBWUrlFactory create(
      Provider<EnvironmentSource> environmentSourceProvider) {
    return new AppNetworkModule_ProvideBWUrlFactory(environmentSourceProvider);
  }

  public static String provideBWUrl(EnvironmentSource environmentSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers of this binding never receive a null URL.
    return Preconditions.checkNotNullFromProvides(AppNetworkModule.INSTANCE.provideBWUrl(environmentSource));
  }
}
