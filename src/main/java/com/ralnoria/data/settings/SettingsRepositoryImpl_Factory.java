/*
 * Builds SettingsRepositoryImpl objects for Dagger from three providers: a ContentsAppSharedApi
 * data source, an ApiSettingsMapper and a NetworkErrorHandler. Each get() call reads each provider
 * once, in that order, and passes the values to newInstance, which calls the repository
 * constructor. create wraps the providers in a new factory, while newInstance can be used alone
 * when the dependencies are already at hand.
 */
package com.ralnoria.data.settings;

import com.ralnoria.appshared.apis.ContentsAppSharedApi;
import com.ralnoria.data.io.network.error.NetworkErrorHandler;
import com.ralnoria.data.settings.model.mapper.ApiSettingsMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepositoryImpl_Factory implements Factory<SettingsRepositoryImpl> {
  private final Provider<ContentsAppSharedApi> settingsDataSourceProvider;

  private final Provider<ApiSettingsMapper> apiSettingsMapperProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  public SettingsRepositoryImpl_Factory(
      Provider<ContentsAppSharedApi> settingsDataSourceProvider,
      Provider<ApiSettingsMapper> apiSettingsMapperProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider) {
    this.settingsDataSourceProvider = settingsDataSourceProvider;
    this.apiSettingsMapperProvider = apiSettingsMapperProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  /**
   * Returns a new repository on every call; whether its three dependencies are shared between
   * calls depends only on what each provider returns.
   */
  @Override
  public SettingsRepositoryImpl get() {
    return newInstance(
        settingsDataSourceProvider.get(),
        apiSettingsMapperProvider.get(),
        networkErrorHandlerProvider.get());
  }

  public static SettingsRepositoryImpl_Factory create(
      Provider<ContentsAppSharedApi> settingsDataSourceProvider,
      Provider<ApiSettingsMapper> apiSettingsMapperProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider) {
    return new SettingsRepositoryImpl_Factory(
        settingsDataSourceProvider, apiSettingsMapperProvider, networkErrorHandlerProvider);
  }

  /**
   * Static, so wiring code can build a repository straight from resolved dependencies without
   * creating a factory or any providers.
   */
  public static SettingsRepositoryImpl newInstance(
      ContentsAppSharedApi settingsDataSource,
      ApiSettingsMapper apiSettingsMapper,
      NetworkErrorHandler networkErrorHandler) {
    return new SettingsRepositoryImpl(
        settingsDataSource, apiSettingsMapper, networkErrorHandler);
  }
}
