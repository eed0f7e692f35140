/*
 * Supplies dependency-free ApiSettingsMobileSettingsMapper objects, making a new one on every
 * get() call, while create returns one shared factory.
 */
package com.ralnoria.data.settings.model.mapper;

import dagger.internal.Factory;

public final class ApiSettingsMobileSettingsMapper_Factory implements Factory<ApiSettingsMobileSettingsMapper> {
  @Override
  public ApiSettingsMobileSettingsMapper get() {
    return newInstance();
  }

  public static ApiSettingsMobileSettingsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiSettingsMobileSettingsMapper newInstance() {
    return new ApiSettingsMobileSettingsMapper();
  }

  /**
   * INSTANCE is created lazily on the first create call, and class initialization makes sure this
   * happens only once.
   */
  private static final class InstanceHolder {
    private static final ApiSettingsMobileSettingsMapper_Factory INSTANCE = new ApiSettingsMobileSettingsMapper_Factory();
  }
}
