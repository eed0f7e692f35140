/*
 * Supplies ApiSettingsLinksMapper objects, which need no dependencies; get() makes a new one each
 * time.
 */
package com.ralnoria.data.settings.model.mapper;

import dagger.internal.Factory;

public final class ApiSettingsLinksMapper_Factory implements Factory<ApiSettingsLinksMapper> {
  @Override
  public ApiSettingsLinksMapper get() {
    return newInstance();
  }

  public static ApiSettingsLinksMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiSettingsLinksMapper newInstance() {
    return new ApiSettingsLinksMapper();
  }

  /**
   * The holder is initialized only when create first reads INSTANCE, so the shared factory is made
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ApiSettingsLinksMapper_Factory INSTANCE = new ApiSettingsLinksMapper_Factory();
  }
}
