/*
 * Supplies GetAllSettings objects to Dagger. The factory keeps three providers, and each get()
 * reads one value from each of them: the settings repository, then the shipping country use case,
 * then the locale provider. It passes them to newInstance, which calls the constructor with the
 * same argument order. create and the public constructor are two equivalent ways to build the
 * factory, and both only store the providers.
 */
package com.ralnoria.settings.usecases;

import com.ralnoria.settings.repository.SettingsRepository;
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry;
import com.ralnoria.utils.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllSettings_Factory implements Factory<GetAllSettings> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider;

  private final Provider<LocaleProvider> localeProvider;

  public GetAllSettings_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider,
      Provider<LocaleProvider> localeProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.getCurrentShippingCountryProvider = getCurrentShippingCountryProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public GetAllSettings get() {
    // Java evaluates arguments left to right, so the three providers are always queried in
    // parameter order. Nothing is cached, so each call returns a new GetAllSettings.
    return newInstance(settingsRepositoryProvider.get(), getCurrentShippingCountryProvider.get(), localeProvider.get());
  }

  public static GetAllSettings_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider,
      Provider<LocaleProvider> localeProvider) {
    return new GetAllSettings_Factory(settingsRepositoryProvider, getCurrentShippingCountryProvider, localeProvider);
  }

  /**
   * Builds GetAllSettings directly from ready-made objects and skips the providers. The arguments
   * must follow the constructor's order.
   */
  public static GetAllSettings newInstance(SettingsRepository settingsRepository,
      GetCurrentShippingCountry getCurrentShippingCountry, LocaleProvider localeProvider) {
    return new GetAllSettings(settingsRepository, getCurrentShippingCountry, localeProvider);
  }
}
