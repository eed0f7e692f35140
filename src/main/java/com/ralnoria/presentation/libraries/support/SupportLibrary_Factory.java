/*
 * Builds SupportLibrary objects for Dagger from two providers. The factory stores the providers at
 * construction. On each get it pulls an application Context and an EnvironmentSource and passes
 * both to the SupportLibrary constructor.
 */
package com.ralnoria.presentation.libraries.support;

import android.content.Context;

import com.ralnoria.data.datasources.environment.EnvironmentSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportLibrary_Factory implements Factory<SupportLibrary> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<EnvironmentSource> environmentSourceProvider;

  public SupportLibrary_Factory(Provider<Context> applicationContextProvider,
      Provider<EnvironmentSource> environmentSourceProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.environmentSourceProvider = environmentSourceProvider;
  }

  @Override
  public SupportLibrary get() {
    // Each call asks both providers again, so whether the arguments are shared or fresh depends on
    // how those providers are scoped.
    return newInstance(applicationContextProvider.get(), environmentSourceProvider.get());
  }

  public static SupportLibrary_Factory create(Provider<Context> applicationContextProvider,
      Provider<EnvironmentSource> environmentSourceProvider) {
    return new SupportLibrary_Factory(applicationContextProvider, environmentSourceProvider);
  }

  public static SupportLibrary newInstance(Context applicationContext,
      EnvironmentSource environmentSource) {
    return new SupportLibrary(applicationContext, environmentSource);
  }
}
