/*
 * Builds CountryRepositoryImpl objects for dependency injection from a remote and a local country
 * source, each held behind its own Provider. create() only stores the two providers and resolves
 * neither. get() asks both providers and passes their results to newInstance(), which is the one
 * place that calls the constructor.
 */
package com.ralnoria.data.repository.country;

import com.ralnoria.data.datasources.country.LocalCountrySource;
import com.ralnoria.data.datasources.country.RemoteCountrySource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CountryRepositoryImpl_Factory implements Factory<CountryRepositoryImpl> {
  private final Provider<RemoteCountrySource> remoteCountrySourceProvider;

  private final Provider<LocalCountrySource> localCountrySourceProvider;

  public CountryRepositoryImpl_Factory(Provider<RemoteCountrySource> remoteCountrySourceProvider,
      Provider<LocalCountrySource> localCountrySourceProvider) {
    this.remoteCountrySourceProvider = remoteCountrySourceProvider;
    this.localCountrySourceProvider = localCountrySourceProvider;
  }

  @Override
  public CountryRepositoryImpl get() {
    // Each call asks both providers again and returns a new repository, so two get() calls give
    // two distinct objects. The arguments are evaluated left to right, so the remote source is
    // fetched before the local one.
    return newInstance(remoteCountrySourceProvider.get(), localCountrySourceProvider.get());
  }

  public static CountryRepositoryImpl_Factory create(
      Provider<RemoteCountrySource> remoteCountrySourceProvider,
      Provider<LocalCountrySource> localCountrySourceProvider) {
    return new CountryRepositoryImpl_Factory(remoteCountrySourceProvider, localCountrySourceProvider);
  }

  public static CountryRepositoryImpl newInstance(RemoteCountrySource remoteCountrySource,
      LocalCountrySource localCountrySource) {
    return new CountryRepositoryImpl(remoteCountrySource, localCountrySource);
  }
}
