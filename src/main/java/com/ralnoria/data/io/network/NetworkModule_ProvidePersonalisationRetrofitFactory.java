/*
 * Creates the personalisation Retrofit from a Retrofit.Builder and a URL string. Both are resolved
 * from their providers on each get() and passed to NetworkModule.providePersonalisationRetrofit.
 */
package com.ralnoria.data.io.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePersonalisationRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<String> urlProvider;

  public NetworkModule_ProvidePersonalisationRetrofitFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<String> urlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public Retrofit get() {
    return providePersonalisationRetrofit(retrofitBuilderProvider.get(), urlProvider.get());
  }

  public static NetworkModule_ProvidePersonalisationRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<String> urlProvider) {
    return new NetworkModule_ProvidePersonalisationRetrofitFactory(retrofitBuilderProvider, urlProvider);
  }

  public static Retrofit providePersonalisationRetrofit(Retrofit.Builder retrofitBuilder,
      String url) {
    // Unlike NetworkModule_ProvideMentionMeTagFactory, the result is not checked for null, so a
    // null from the module is returned as is. This matches the personalisation URL factory, whose
    // value is also passed on unchecked.
    return NetworkModule.INSTANCE.providePersonalisationRetrofit(retrofitBuilder, url);
  }
}
