/*
 * Builds NetworkErrorHandler instances from a Moshi supplied by the held provider, either through
 * get or directly through the static newInstance.
 */
package com.ralnoria.data.io.network.error;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkErrorHandler_Factory implements Factory<NetworkErrorHandler> {
  private final Provider<Moshi> moshiProvider;

  public NetworkErrorHandler_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public NetworkErrorHandler get() {
    // Each call constructs a new handler; no instance is shared between calls from this factory.
    return newInstance(moshiProvider.get());
  }

  public static NetworkErrorHandler_Factory create(Provider<Moshi> moshiProvider) {
    return new NetworkErrorHandler_Factory(moshiProvider);
  }

  public static NetworkErrorHandler newInstance(Moshi moshi) {
    return new NetworkErrorHandler(moshi);
  }
}
