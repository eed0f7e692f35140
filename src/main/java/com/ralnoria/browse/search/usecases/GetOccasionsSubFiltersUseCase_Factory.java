/*
 * Dagger factory that builds a GetOccasionsSubFiltersUseCase: the factory keeps a GetFilters
 * provider, and each get() asks it for a GetFilters and hands that to newInstance().
 */
package com.ralnoria.browse.search.usecases;

import com.ralnoria.settings.usecases.GetFilters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOccasionsSubFiltersUseCase_Factory implements Factory<GetOccasionsSubFiltersUseCase> {
  private final Provider<GetFilters> getFiltersProvider;

  public GetOccasionsSubFiltersUseCase_Factory(Provider<GetFilters> getFiltersProvider) {
    this.getFiltersProvider = getFiltersProvider;
  }

  @Override
  public GetOccasionsSubFiltersUseCase get() {
    return newInstance(getFiltersProvider.get());
  }

  public static GetOccasionsSubFiltersUseCase_Factory create(
      Provider<GetFilters> getFiltersProvider) {
    return new GetOccasionsSubFiltersUseCase_Factory(getFiltersProvider);
  }

  /**
   * Static entry point that bypasses the provider, for callers that already hold a GetFilters to
   * pass in directly.
   */
  public static GetOccasionsSubFiltersUseCase newInstance(GetFilters getFilters) {
    return new GetOccasionsSubFiltersUseCase(getFilters);
  }
}
