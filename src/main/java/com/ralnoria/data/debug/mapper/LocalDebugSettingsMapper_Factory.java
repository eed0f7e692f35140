/*
 * Supplies LocalDebugSettingsMapper objects by resolving a LocalInAppLocaleSettingsMapper from its
 * provider and handing it to the constructor, so the locale mapper is injected rather than built
 * here.
 */
package com.ralnoria.data.debug.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDebugSettingsMapper_Factory implements Factory<LocalDebugSettingsMapper> {
  private final Provider<LocalInAppLocaleSettingsMapper> localInAppLocaleSettingsMapperProvider;

  public LocalDebugSettingsMapper_Factory(
      Provider<LocalInAppLocaleSettingsMapper> localInAppLocaleSettingsMapperProvider) {
    this.localInAppLocaleSettingsMapperProvider = localInAppLocaleSettingsMapperProvider;
  }

  @Override
  public LocalDebugSettingsMapper get() {
    return newInstance(localInAppLocaleSettingsMapperProvider.get());
  }

  public static LocalDebugSettingsMapper_Factory create(
      Provider<LocalInAppLocaleSettingsMapper> localInAppLocaleSettingsMapperProvider) {
    return new LocalDebugSettingsMapper_Factory(localInAppLocaleSettingsMapperProvider);
  }

  /**
   * Static path for callers that already hold the locale mapper; get() goes through it after
   * resolving the provider.
   */
  public static LocalDebugSettingsMapper newInstance(
      LocalInAppLocaleSettingsMapper localInAppLocaleSettingsMapper) {
    return new LocalDebugSettingsMapper(localInAppLocaleSettingsMapper);
  }
}
