/*
 * Builds DGChatViewModel instances for Dagger from five providers: settings, locale, a feature
 * flag, user lookup and an IO dispatcher. The providers are stored at construction and resolved
 * only inside get, which hands the values to newInstance in constructor order.
 */
package com.ralnoria.presentation.chat;

import com.ralnoria.auth.usecase.GetUser;
import com.ralnoria.settings.usecases.GetAllSettings;
import com.ralnoria.usecases.remote_configuration.feature_flags.GetIxvoTecFeatureFlag;
import com.ralnoria.utils.LocaleProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DGChatViewModel_Factory implements Factory<DGChatViewModel> {
  private final Provider<GetAllSettings> getAllSettingsProvider;

  /**
   * Although the name lacks the Provider suffix, this is a Dagger Provider of LocaleProvider, and
   * get calls localeProvider.get() to obtain the LocaleProvider itself.
   */
  private final Provider<LocaleProvider> localeProvider;

  private final Provider<GetIxvoTecFeatureFlag> getIxvoTecFeatureFlagProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DGChatViewModel_Factory(Provider<GetAllSettings> getAllSettingsProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<GetIxvoTecFeatureFlag> getIxvoTecFeatureFlagProvider,
      Provider<GetUser> getUserProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getAllSettingsProvider = getAllSettingsProvider;
    this.localeProvider = localeProvider;
    this.getIxvoTecFeatureFlagProvider = getIxvoTecFeatureFlagProvider;
    this.getUserProvider = getUserProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DGChatViewModel get() {
    // Each get call resolves all five providers again, left to right, and returns a new view
    // model.
    return newInstance(getAllSettingsProvider.get(), localeProvider.get(), getIxvoTecFeatureFlagProvider.get(), getUserProvider.get(), ioDispatcherProvider.get());
  }

  public static DGChatViewModel_Factory create(Provider<GetAllSettings> getAllSettingsProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<GetIxvoTecFeatureFlag> getIxvoTecFeatureFlagProvider,
      Provider<GetUser> getUserProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DGChatViewModel_Factory(getAllSettingsProvider, localeProvider, getIxvoTecFeatureFlagProvider, getUserProvider, ioDispatcherProvider);
  }

  /**
   * Passes the resolved dependencies straight to the constructor. Its parameter order must track
   * the constructor's, and get and create must change along with it.
   */
  public static DGChatViewModel newInstance(GetAllSettings getAllSettings,
      LocaleProvider localeProvider, GetIxvoTecFeatureFlag getIxvoTecFeatureFlag,
      GetUser getUser, CoroutineDispatcher ioDispatcher) {
    return new DGChatViewModel(getAllSettings, localeProvider, getIxvoTecFeatureFlag, getUser, ioDispatcher);
  }
}
