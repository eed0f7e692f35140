/*
 * Produces a Retrofit.Builder around an OkHttpClient: get() takes a client from its provider and
 * hands it to NetworkModule.provideRetrofitBuilder. Both Retrofit factories take a
 * Retrofit.Builder as input, so this step sits between the client and the finished Retrofit
 * instances.
 */
package com.ralnoria.data.io.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideRetrofitBuilderFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(clientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitBuilderFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideRetrofitBuilderFactory(clientProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(OkHttpClient client) {
    // A null builder from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitBuilder(client));
  }
}
