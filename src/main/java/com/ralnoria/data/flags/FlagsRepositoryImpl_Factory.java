/*
 * Produces FlagsRepositoryImpl by resolving a FlagsSource from its provider on every get() and
 * passing it to the constructor through newInstance().
 */
package com.ralnoria.data.flags;

import com.ralnoria.data.flags.datasources.FlagsSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlagsRepositoryImpl_Factory implements Factory<FlagsRepositoryImpl> {
  private final Provider<FlagsSource> flagsSourceProvider;

  public FlagsRepositoryImpl_Factory(Provider<FlagsSource> flagsSourceProvider) {
    this.flagsSourceProvider = flagsSourceProvider;
  }

  @Override
  public FlagsRepositoryImpl get() {
    return newInstance(flagsSourceProvider.get());
  }

  /**
   * create() only stores the provider; nothing is resolved until get() runs, so building the
   * factory does not touch FlagsSource.
   */
  public static FlagsRepositoryImpl_Factory create(Provider<FlagsSource> flagsSourceProvider) {
    return new FlagsRepositoryImpl_Factory(flagsSourceProvider);
  }

  public static FlagsRepositoryImpl newInstance(FlagsSource flagsSource) {
    return new FlagsRepositoryImpl(flagsSource);
  }
}
