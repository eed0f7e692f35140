/*
 * Dagger factory that builds a GetAllSubFiltersUseCase from a GetFilters provider: create() wraps
 * the provider, and each get() pulls a GetFilters and passes it to newInstance().
 */
package com.ralnoria.browse.search.usecases;

import com.ralnoria.settings.usecases.GetFilters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllSubFiltersUseCase_Factory implements Factory<GetAllSubFiltersUseCase> {
  private final Provider<GetFilters> getFiltersProvider;

  public GetAllSubFiltersUseCase_Factory(Provider<GetFilters> getFiltersProvider) {
    this.getFiltersProvider = getFiltersProvider;
  }

  @Override
  public GetAllSubFiltersUseCase get() {
    // The provider is asked on every call, so whether instances share one GetFilters depends on
    // how it is bound.
    return newInstance(getFiltersProvider.get());
  }

  public static GetAllSubFiltersUseCase_Factory create(Provider<GetFilters> getFiltersProvider) {
    return new GetAllSubFiltersUseCase_Factory(getFiltersProvider);
  }

  public static GetAllSubFiltersUseCase newInstance(GetFilters getFilters) {
    return new GetAllSubFiltersUseCase(getFilters);
  }
}
