/*
 * Provides the HttpLoggingInterceptor from NetworkModule through one stateless factory instance.
 * That instance is created on first use of InstanceHolder under the JVM's class-initialisation
 * rules, which run the creation once even with concurrent callers.
 */
package com.ralnoria.data.io.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHttpInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpInterceptor();
  }

  public static NetworkModule_ProvideHttpInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideHttpInterceptor() {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpInterceptor());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideHttpInterceptorFactory INSTANCE = new NetworkModule_ProvideHttpInterceptorFactory();
  }
}
