/*
 * Builds SetShippingCountry for Dagger from two providers, one for the preferences repository and
 * one for the shipping country repository. get() resolves both and forwards them to newInstance,
 * which calls the constructor. The parameter order is the same in the constructor, create, get and
 * newInstance, so a new dependency has to be added to all four in the same position.
 */
package com.ralnoria.shipping_country.usecase;

import com.ralnoria.repository.PreferencesRepository;
import com.ralnoria.repository.ShippingCountryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetShippingCountry_Factory implements Factory<SetShippingCountry> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<ShippingCountryRepository> shippingCountryRepositoryProvider;

  public SetShippingCountry_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ShippingCountryRepository> shippingCountryRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.shippingCountryRepositoryProvider = shippingCountryRepositoryProvider;
  }

  @Override
  public SetShippingCountry get() {
    // The preferences repository is resolved before the shipping country repository, following
    // Java's left-to-right argument evaluation. Each call returns a new SetShippingCountry.
    return newInstance(preferencesRepositoryProvider.get(), shippingCountryRepositoryProvider.get());
  }

  public static SetShippingCountry_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ShippingCountryRepository> shippingCountryRepositoryProvider) {
    return new SetShippingCountry_Factory(preferencesRepositoryProvider, shippingCountryRepositoryProvider);
  }

  /**
   * Builds the use case from objects that already exist, without going through providers.
   */
  public static SetShippingCountry newInstance(PreferencesRepository preferencesRepository,
      ShippingCountryRepository shippingCountryRepository) {
    return new SetShippingCountry(preferencesRepository, shippingCountryRepository);
  }
}
