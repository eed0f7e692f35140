/*
 * Builds FlagsSource objects from an AppPersistence obtained from its provider each time get()
 * runs, via the static newInstance() path.
 */
package com.ralnoria.data.flags.datasources;

import com.ralnoria.data.io.persistence.AppPersistence;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlagsSource_Factory implements Factory<FlagsSource> {
  private final Provider<AppPersistence> appPersistenceProvider;

  public FlagsSource_Factory(Provider<AppPersistence> appPersistenceProvider) {
    this.appPersistenceProvider = appPersistenceProvider;
  }

  /**
   * Nothing is cached here: two get() calls yield two FlagsSource objects, which share one
   * AppPersistence only if that provider is scoped.
   */
  @Override
  public FlagsSource get() {
    return newInstance(appPersistenceProvider.get());
  }

  public static FlagsSource_Factory create(Provider<AppPersistence> appPersistenceProvider) {
    return new FlagsSource_Factory(appPersistenceProvider);
  }

  public static FlagsSource newInstance(AppPersistence appPersistence) {
    return new FlagsSource(appPersistence);
  }
}
