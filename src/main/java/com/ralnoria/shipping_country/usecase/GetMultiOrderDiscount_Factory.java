/*
 * Creates GetMultiOrderDiscount objects for Dagger. get() reads a PreferencesRepository from the
 * stored provider and forwards it to newInstance, which calls the constructor; create only wraps
 * the provider in a new factory.
 */
package com.ralnoria.shipping_country.usecase;

import com.ralnoria.repository.PreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMultiOrderDiscount_Factory implements Factory<GetMultiOrderDiscount> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public GetMultiOrderDiscount_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public GetMultiOrderDiscount get() {
    // A new GetMultiOrderDiscount is created on every call, and the provider is queried each time.
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static GetMultiOrderDiscount_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new GetMultiOrderDiscount_Factory(preferencesRepositoryProvider);
  }

  public static GetMultiOrderDiscount newInstance(
      PreferencesRepository preferencesRepository) {
    return new GetMultiOrderDiscount(preferencesRepository);
  }
}
