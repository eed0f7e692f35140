/*
 * Builds GetFilters for Dagger. get() takes one GetAllSettings from its provider and passes it to
 * newInstance, which calls the constructor.
 */
package com.ralnoria.settings.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFilters_Factory implements Factory<GetFilters> {
  private final Provider<GetAllSettings> getAllSettingsProvider;

  public GetFilters_Factory(Provider<GetAllSettings> getAllSettingsProvider) {
    this.getAllSettingsProvider = getAllSettingsProvider;
  }

  @Override
  public GetFilters get() {
    // The factory keeps no instance, so each call yields a new GetFilters.
    return newInstance(getAllSettingsProvider.get());
  }

  public static GetFilters_Factory create(Provider<GetAllSettings> getAllSettingsProvider) {
    return new GetFilters_Factory(getAllSettingsProvider);
  }

  public static GetFilters newInstance(GetAllSettings getAllSettings) {
    return new GetFilters(getAllSettings);
  }
}
