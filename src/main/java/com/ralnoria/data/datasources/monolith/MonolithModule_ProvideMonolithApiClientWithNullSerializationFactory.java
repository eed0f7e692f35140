/*
 * Supplies a second ApiClient variant from the same two inputs as the plain monolith client
 * factory: a URL string and an OkHttpClient.Builder. This class differs from that one only in the
 * module method it calls, provideMonolithApiClientWithNullSerialization. Both factories produce
 * the same ApiClient type, so the module must give the two bindings distinct qualifiers for
 * injection to tell them apart.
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
public final class MonolithModule_ProvideMonolithApiClientWithNullSerializationFactory implements Factory<ApiClient> {
  private final Provider<String> urlProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public MonolithModule_ProvideMonolithApiClientWithNullSerializationFactory(
      Provider<String> urlProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.urlProvider = urlProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public ApiClient get() {
    // The URL is resolved before the builder, matching the parameter order of the module method.
    return provideMonolithApiClientWithNullSerialization(urlProvider.get(), okHttpClientBuilderProvider.get());
  }

  public static MonolithModule_ProvideMonolithApiClientWithNullSerializationFactory create(
      Provider<String> urlProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new MonolithModule_ProvideMonolithApiClientWithNullSerializationFactory(urlProvider, okHttpClientBuilderProvider);
  }

  public static ApiClient provideMonolithApiClientWithNullSerialization(String url,
      OkHttpClient.Builder okHttpClientBuilder) {
    // A null result throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(MonolithModule.INSTANCE.provideMonolithApiClientWithNullSerialization(url, okHttpClientBuilder));
  }
}
