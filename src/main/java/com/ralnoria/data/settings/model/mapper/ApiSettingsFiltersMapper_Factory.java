/*
 * Supplies ApiSettingsFiltersMapper objects, each built around an ApiSettingsFilterMapper drawn
 * from the held provider at get() time; create wraps a provider, and newInstance takes a mapper
 * that is already built.
 */
package com.ralnoria.data.settings.model.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiSettingsFiltersMapper_Factory implements Factory<ApiSettingsFiltersMapper> {
  private final Provider<ApiSettingsFilterMapper> apiSettingsFilterMapperProvider;

  public ApiSettingsFiltersMapper_Factory(
      Provider<ApiSettingsFilterMapper> apiSettingsFilterMapperProvider) {
    this.apiSettingsFilterMapperProvider = apiSettingsFilterMapperProvider;
  }

  @Override
  public ApiSettingsFiltersMapper get() {
    // The inner filter mapper is requested before construction, so a failure in that provider
    // surfaces here before any new ApiSettingsFiltersMapper exists.
    return newInstance(apiSettingsFilterMapperProvider.get());
  }

  public static ApiSettingsFiltersMapper_Factory create(
      Provider<ApiSettingsFilterMapper> apiSettingsFilterMapperProvider) {
    return new ApiSettingsFiltersMapper_Factory(apiSettingsFilterMapperProvider);
  }

  public static ApiSettingsFiltersMapper newInstance(
      ApiSettingsFilterMapper apiSettingsFilterMapper) {
    return new ApiSettingsFiltersMapper(apiSettingsFilterMapper);
  }
}
