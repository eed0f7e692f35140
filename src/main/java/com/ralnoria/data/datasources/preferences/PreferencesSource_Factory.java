/*
 * Builds a PreferencesSource from local feature-flag settings and app persistence. get reads both
 * stored providers and passes the results to newInstance, which calls the constructor. create
 * wraps the two providers in a new factory, and newInstance serves callers that already hold both
 * objects.
 */
package com.ralnoria.data.datasources.preferences;

import com.ralnoria.data.io.persistence.AppPersistence;
import com.ralnoria.presentation.common.flags.FeatureDescription;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesSource_Factory implements Factory<PreferencesSource> {
  // Provides the FeatureDescription that becomes the constructor's localFeatureFlags argument.
  private final Provider<FeatureDescription> localFeatureFlagsProvider;

  private final Provider<AppPersistence> appPersistenceProvider;

  public PreferencesSource_Factory(Provider<FeatureDescription> localFeatureFlagsProvider,
      Provider<AppPersistence> appPersistenceProvider) {
    this.localFeatureFlagsProvider = localFeatureFlagsProvider;
    this.appPersistenceProvider = appPersistenceProvider;
  }

  @Override
  public PreferencesSource get() {
    // The providers are read in argument order, feature flags first, and a new PreferencesSource
    // is built on every call.
    return newInstance(localFeatureFlagsProvider.get(), appPersistenceProvider.get());
  }

  public static PreferencesSource_Factory create(
      Provider<FeatureDescription> localFeatureFlagsProvider,
      Provider<AppPersistence> appPersistenceProvider) {
    return new PreferencesSource_Factory(localFeatureFlagsProvider, appPersistenceProvider);
  }

  public static PreferencesSource newInstance(FeatureDescription localFeatureFlags,
      AppPersistence appPersistence) {
    return new PreferencesSource(localFeatureFlags, appPersistence);
  }
}
