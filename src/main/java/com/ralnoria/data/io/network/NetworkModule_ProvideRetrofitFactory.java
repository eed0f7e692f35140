/*
 * Supplies a Retrofit for injection by taking a Retrofit.Builder and a URL string from two
 * providers and passing both to NetworkModule.INSTANCE.provideRetrofit. The static create wires
 * the factory from providers, and the static provideRetrofit lets callers run the same provision
 * with ready values and no factory instance.
 */
package com.ralnoria.data.io.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<String> urlProvider;

  public NetworkModule_ProvideRetrofitFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<String> urlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are queried again on every call, so nothing is cached here and each get
    // yields whatever the module method builds from fresh inputs.
    return provideRetrofit(retrofitBuilderProvider.get(), urlProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<String> urlProvider) {
    return new NetworkModule_ProvideRetrofitFactory(retrofitBuilderProvider, urlProvider);
  }

  public static Retrofit provideRetrofit(Retrofit.Builder retrofitBuilder, String url) {
    // A null result from the module method is rejected with a NullPointerException instead of
    // being handed to the caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(retrofitBuilder, url));
  }
}
