/*
 * Assembles the OkHttpClient.Builder from the request interceptor, the HTTP logging interceptor,
 * the BugsnagOkHttpPlugin and an Android Context. Each get() resolves all four providers and
 * passes them to NetworkModule.provideOkHttpClientBuilder, so this is where the client's
 * interceptors and plugin come together. By parameter type, this builder is what
 * NetworkModule_ProvideOkHttpClientFactory consumes, and that client is in turn what
 * NetworkModule_ProvideRetrofitBuilderFactory consumes.
 */
package com.ralnoria.data.io.network;

import android.content.Context;

import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final Provider<RequestInterceptor> requestInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<BugsnagOkHttpPlugin> bugsnagOkHttpPluginProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideOkHttpClientBuilderFactory(
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<BugsnagOkHttpPlugin> bugsnagOkHttpPluginProvider,
      Provider<Context> contextProvider) {
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.bugsnagOkHttpPluginProvider = bugsnagOkHttpPluginProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Providers are resolved in parameter order, and an exception from any one of them stops the
    // builder from being made.
    return provideOkHttpClientBuilder(requestInterceptorProvider.get(), httpLoggingInterceptorProvider.get(), bugsnagOkHttpPluginProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientBuilderFactory create(
      Provider<RequestInterceptor> requestInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<BugsnagOkHttpPlugin> bugsnagOkHttpPluginProvider,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOkHttpClientBuilderFactory(requestInterceptorProvider, httpLoggingInterceptorProvider, bugsnagOkHttpPluginProvider, contextProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(
      RequestInterceptor requestInterceptor, HttpLoggingInterceptor httpInterceptor,
      BugsnagOkHttpPlugin bugsnagPlugin, Context context) {
    // Raises a NullPointerException if the module returns a null builder.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClientBuilder(requestInterceptor, httpInterceptor, bugsnagPlugin, context));
  }
}
