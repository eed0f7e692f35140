/*
 * Builds DebugSettingsSource instances for the dependency graph. Each get() call pulls an
 * AppPersistence and a Moshi from their providers and passes both to the constructor.
 */
package com.ralnoria.data.debug.datasources;

import com.ralnoria.data.io.persistence.AppPersistence;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugSettingsSource_Factory implements Factory<DebugSettingsSource> {
  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<Moshi> moshiProvider;

  public DebugSettingsSource_Factory(Provider<AppPersistence> appPersistenceProvider,
      Provider<Moshi> moshiProvider) {
    this.appPersistenceProvider = appPersistenceProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Each call asks both providers again, so whether objects are shared depends on how those
   * providers are scoped. This factory keeps no instance of its own.
   */
  @Override
  public DebugSettingsSource get() {
    return newInstance(appPersistenceProvider.get(), moshiProvider.get());
  }

  public static DebugSettingsSource_Factory create(
      Provider<AppPersistence> appPersistenceProvider, Provider<Moshi> moshiProvider) {
    return new DebugSettingsSource_Factory(appPersistenceProvider, moshiProvider);
  }

  public static DebugSettingsSource newInstance(AppPersistence appPersistence, Moshi moshi) {
    return new DebugSettingsSource(appPersistence, moshi);
  }
}
