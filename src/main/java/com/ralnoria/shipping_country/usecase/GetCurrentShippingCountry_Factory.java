/*
 * Creates GetCurrentShippingCountry objects for Dagger. get() reads a PreferencesRepository from
 * the stored provider and passes it to newInstance, which calls the constructor; create only wraps
 * the provider in a new factory.
 */
package com.ralnoria.shipping_country.usecase;

import com.ralnoria.repository.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCurrentShippingCountry_Factory implements Factory<GetCurrentShippingCountry> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public GetCurrentShippingCountry_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public GetCurrentShippingCountry get() {
    // Each call resolves the repository again and returns a new use case object. Whether the
    // repository itself is shared depends on its binding.
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static GetCurrentShippingCountry_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new GetCurrentShippingCountry_Factory(preferencesRepositoryProvider);
  }

  public static GetCurrentShippingCountry newInstance(
      PreferencesRepository preferencesRepository) {
    return new GetCurrentShippingCountry(preferencesRepository);
  }
}
