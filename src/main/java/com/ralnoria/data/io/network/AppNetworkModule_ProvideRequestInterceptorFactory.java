/*
 * Builds the RequestInterceptor binding from five dependencies: preferences, package info, the
 * basket, the environment and the fetched-feature-flags use case. get() resolves every provider at
 * call time, in constructor order, and passes the values to
 * AppNetworkModule.provideRequestInterceptor. The factory caches nothing, so any reuse of an
 * interceptor depends on how the graph scopes this binding. The interceptor it yields is one of
 * the inputs taken by NetworkModule_ProvideOkHttpClientBuilderFactory.
 */
package com.ralnoria.data.io.network;

import android.content.pm.PackageInfo;

import com.ralnoria.data.datasources.environment.EnvironmentSource;
import com.ralnoria.data.datasources.preferences.PreferencesSource;
import com.ralnoria.model.Basket;
import com.ralnoria.usecases.remote_configuration.GetFetchedFeatureFlagsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppNetworkModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  /**
   * Providers are held rather than values, so each dependency is looked up afresh on every get().
   * An object such as the basket is therefore read when the interceptor is made, not when the
   * factory is.
   */
  private final Provider<PreferencesSource> preferencesSourceProvider;

  private final Provider<PackageInfo> packageInfoProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<EnvironmentSource> environmentSourceProvider;

  private final Provider<GetFetchedFeatureFlagsUseCase> getFetchedFeatureFlagsUseCaseProvider;

  public AppNetworkModule_ProvideRequestInterceptorFactory(
      Provider<PreferencesSource> preferencesSourceProvider,
      Provider<PackageInfo> packageInfoProvider,
      Provider<Basket> basketProvider,
      Provider<EnvironmentSource> environmentSourceProvider,
      Provider<GetFetchedFeatureFlagsUseCase> getFetchedFeatureFlagsUseCaseProvider) {
    this.preferencesSourceProvider = preferencesSourceProvider;
    this.packageInfoProvider = packageInfoProvider;
    this.basketProvider = basketProvider;
    this.environmentSourceProvider = environmentSourceProvider;
    this.getFetchedFeatureFlagsUseCaseProvider = getFetchedFeatureFlagsUseCaseProvider;
  }

  @Override
  public RequestInterceptor get() {
    return provideRequestInterceptor(preferencesSourceProvider.get(), packageInfoProvider.get(), basketProvider.get(), environmentSourceProvider.get(), getFetchedFeatureFlagsUseCaseProvider.get());
  }

  public static AppNetworkModule_ProvideRequestInterceptorFactory create(
      Provider<PreferencesSource> preferencesSourceProvider,
      Provider<PackageInfo> packageInfoProvider, Provider<Basket> basketProvider,
      Provider<EnvironmentSource> environmentSourceProvider,
      Provider<GetFetchedFeatureFlagsUseCase> getFetchedFeatureFlagsUseCaseProvider) {
    return new AppNetworkModule_ProvideRequestInterceptorFactory(preferencesSourceProvider, packageInfoProvider, basketProvider, environmentSourceProvider, getFetchedFeatureFlagsUseCaseProvider);
  }

  public static RequestInterceptor provideRequestInterceptor(
      PreferencesSource preferencesSource, PackageInfo packageInfo, Basket basket,
      EnvironmentSource environmentSource,
      GetFetchedFeatureFlagsUseCase getFetchedFeatureFlagsUseCase) {
    // A null interceptor from the module raises a NullPointerException here instead of surfacing
    // later when the client is assembled.
    return Preconditions.checkNotNullFromProvides(AppNetworkModule.INSTANCE.provideRequestInterceptor(preferencesSource, packageInfo, basket, environmentSource, getFetchedFeatureFlagsUseCase));
  }
}
