/*
 * Supplies an ApiClient of the same type that the Cards, Config, Contents, Loyalty and Users
 * factories in this package take. The get method reads a URL string and an OkHttpClient.Builder
 * from their providers and hands both to provideAppSharedApiClient on the AppSharedModule
 * singleton.
 */
package com.ralnoria.data.datasources.appshared;

import com.ralnoria.appshared.infrastructure.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppSharedModule_ProvideAppSharedApiClientFactory implements Factory<ApiClient> {
  private final Provider<String> urlProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public AppSharedModule_ProvideAppSharedApiClientFactory(Provider<String> urlProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.urlProvider = urlProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public ApiClient get() {
    // Both providers are queried afresh on every call, since nothing is cached in this factory.
    return provideAppSharedApiClient(urlProvider.get(), okHttpClientBuilderProvider.get());
  }

  public static AppSharedModule_ProvideAppSharedApiClientFactory create(
      Provider<String> urlProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new AppSharedModule_ProvideAppSharedApiClientFactory(urlProvider, okHttpClientBuilderProvider);
  }

  public static ApiClient provideAppSharedApiClient(String url,
      OkHttpClient.Builder okHttpClientBuilder) {
    // A null ApiClient from the module raises a NullPointerException here, so a null client never
    // gets past this point.
    return Preconditions.checkNotNullFromProvides(AppSharedModule.INSTANCE.provideAppSharedApiClient(url, okHttpClientBuilder));
  }
}
