/*
 * Supplies ApiSettingsMapper objects built from three sub-mappers: one for filters, one for links
 * and one for mobile settings. Each get() asks the three providers in that order and passes the
 * results to newInstance, which calls the ApiSettingsMapper constructor in the same order. The
 * providers are final and set once, so a factory always draws from the same three sources.
 */
package com.ralnoria.data.settings.model.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiSettingsMapper_Factory implements Factory<ApiSettingsMapper> {
  private final Provider<ApiSettingsFiltersMapper> apiSettingsFiltersMapperProvider;

  private final Provider<ApiSettingsLinksMapper> apiSettingsLinksMapperProvider;

  private final Provider<ApiSettingsMobileSettingsMapper> apiSettingsMobileSettingsMapperProvider;

  public ApiSettingsMapper_Factory(
      Provider<ApiSettingsFiltersMapper> apiSettingsFiltersMapperProvider,
      Provider<ApiSettingsLinksMapper> apiSettingsLinksMapperProvider,
      Provider<ApiSettingsMobileSettingsMapper> apiSettingsMobileSettingsMapperProvider) {
    this.apiSettingsFiltersMapperProvider = apiSettingsFiltersMapperProvider;
    this.apiSettingsLinksMapperProvider = apiSettingsLinksMapperProvider;
    this.apiSettingsMobileSettingsMapperProvider = apiSettingsMobileSettingsMapperProvider;
  }

  @Override
  public ApiSettingsMapper get() {
    // Providers are queried left to right, filters first, so an exception from an earlier provider
    // means the later ones are never asked.
    return newInstance(
        apiSettingsFiltersMapperProvider.get(),
        apiSettingsLinksMapperProvider.get(),
        apiSettingsMobileSettingsMapperProvider.get());
  }

  public static ApiSettingsMapper_Factory create(
      Provider<ApiSettingsFiltersMapper> apiSettingsFiltersMapperProvider,
      Provider<ApiSettingsLinksMapper> apiSettingsLinksMapperProvider,
      Provider<ApiSettingsMobileSettingsMapper> apiSettingsMobileSettingsMapperProvider) {
    return new ApiSettingsMapper_Factory(
        apiSettingsFiltersMapperProvider,
        apiSettingsLinksMapperProvider,
        apiSettingsMobileSettingsMapperProvider);
  }

  public static ApiSettingsMapper newInstance(
      ApiSettingsFiltersMapper apiSettingsFiltersMapper,
      ApiSettingsLinksMapper apiSettingsLinksMapper,
      ApiSettingsMobileSettingsMapper apiSettingsMobileSettingsMapper) {
    return new ApiSettingsMapper(
        apiSettingsFiltersMapper, apiSettingsLinksMapper, apiSettingsMobileSettingsMapper);
  }
}
