/*
 * Supplies an OptimizelyManager for injection by passing the application Context and the
 * EnvironmentSource to RemoteConfigurationModule. get() resolves both inputs from their providers
 * and calls the static provide method. Any caller that already holds the two values can also call
 * that method directly.
 */
package com.ralnoria.data.datasources.remote_configuration;

import android.content.Context;

import com.optimizely.ab.android.sdk.OptimizelyManager;
import com.ralnoria.data.datasources.environment.EnvironmentSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Nothing is cached here. Each get() builds a new manager, so sharing one depends on the binding's
 * singleton scope.
 */
public final class RemoteConfigurationModule_ProvideOptimizelyClientFlowFactory implements Factory<OptimizelyManager> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<EnvironmentSource> environmentSourceProvider;

  public RemoteConfigurationModule_ProvideOptimizelyClientFlowFactory(
      Provider<Context> applicationContextProvider,
      Provider<EnvironmentSource> environmentSourceProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.environmentSourceProvider = environmentSourceProvider;
  }

  @Override
  public OptimizelyManager get() {
    // Both dependencies are fetched fresh from their providers on each call, in the order the
    // module method takes them.
    return provideOptimizelyClientFlow(applicationContextProvider.get(), environmentSourceProvider.get());
  }

  public static RemoteConfigurationModule_ProvideOptimizelyClientFlowFactory create(
      Provider<Context> applicationContextProvider,
      Provider<EnvironmentSource> environmentSourceProvider) {
    return new RemoteConfigurationModule_ProvideOptimizelyClientFlowFactory(applicationContextProvider, environmentSourceProvider);
  }

  public static OptimizelyManager provideOptimizelyClientFlow(Context applicationContext,
      EnvironmentSource environmentSource) {
    // A null returned by the module method throws NullPointerException here, so a null manager
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(RemoteConfigurationModule.INSTANCE.provideOptimizelyClientFlow(applicationContext, environmentSource));
  }
}
