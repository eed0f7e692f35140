/*
 * Creates LocalInAppLocaleSettingsMapper objects, which need no dependencies; create() returns one
 * shared factory, while each get() still builds a new mapper.
 */
package com.ralnoria.data.debug.mapper;

import dagger.internal.Factory;

public final class LocalInAppLocaleSettingsMapper_Factory implements Factory<LocalInAppLocaleSettingsMapper> {
  @Override
  public LocalInAppLocaleSettingsMapper get() {
    return newInstance();
  }

  public static LocalInAppLocaleSettingsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalInAppLocaleSettingsMapper newInstance() {
    return new LocalInAppLocaleSettingsMapper();
  }

  /**
   * The holder class delays building the shared factory until create() first reads it, and JVM
   * class initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final LocalInAppLocaleSettingsMapper_Factory INSTANCE = new LocalInAppLocaleSettingsMapper_Factory();
  }
}
