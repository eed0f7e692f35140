/*
 * Supplies the monolith ApiClient from two inputs, a base URL string and an OkHttpClient.Builder,
 * each read from its own provider. get resolves the URL first and the builder second, then
 * MonolithModule's provideMonolithApiClient builds the client. The per-API factories in this
 * package take this ApiClient type as their only input.
 */
package com.ralnoria.data.datasources.monolith;

import com.ralnoria.monolith.infrastructure.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonolithModule_ProvideMonolithApiClientFactory implements Factory<ApiClient> {
  private final Provider<String> urlProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public MonolithModule_ProvideMonolithApiClientFactory(Provider<String> urlProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.urlProvider = urlProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public ApiClient get() {
    return provideMonolithApiClient(urlProvider.get(), okHttpClientBuilderProvider.get());
  }

  public static MonolithModule_ProvideMonolithApiClientFactory create(
      Provider<String> urlProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new MonolithModule_ProvideMonolithApiClientFactory(urlProvider, okHttpClientBuilderProvider);
  }

  public static ApiClient provideMonolithApiClient(String url,
      OkHttpClient.Builder okHttpClientBuilder) {
    // A null from the module method is rejected with an exception, so the API factories that
    // depend on it never get a null ApiClient from here.
    return Preconditions.checkNotNullFromProvides(MonolithModule.INSTANCE.provideMonolithApiClient(url, okHttpClientBuilder));
  }
}
