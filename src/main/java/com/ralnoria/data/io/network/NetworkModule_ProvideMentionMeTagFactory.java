/*
 * Turns a Retrofit.Builder and a URL string into a Retrofit instance via
 * NetworkModule.provideMentionMeTag. Both inputs are fetched from their providers on each get(),
 * in that order, and the graph's wiring of this factory decides which String binding fills url.
 */
package com.ralnoria.data.io.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMentionMeTagFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<String> urlProvider;

  public NetworkModule_ProvideMentionMeTagFactory(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<String> urlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public Retrofit get() {
    return provideMentionMeTag(retrofitBuilderProvider.get(), urlProvider.get());
  }

  public static NetworkModule_ProvideMentionMeTagFactory create(
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<String> urlProvider) {
    return new NetworkModule_ProvideMentionMeTagFactory(retrofitBuilderProvider, urlProvider);
  }

  public static Retrofit provideMentionMeTag(Retrofit.Builder retrofitBuilder, String url) {
    // A null Retrofit from the module causes a NullPointerException here, so code built on this
    // binding never starts from a null instance.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMentionMeTag(retrofitBuilder, url));
  }
}
