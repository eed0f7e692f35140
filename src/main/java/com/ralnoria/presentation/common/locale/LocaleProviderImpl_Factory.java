/*
 * Creates LocaleProviderImpl objects that need no dependencies. create() returns one shared
 * factory, while each call to get() or newInstance() constructs a new LocaleProviderImpl.
 */
package com.ralnoria.presentation.common.locale;

import dagger.internal.Factory;

public final class LocaleProviderImpl_Factory implements Factory<LocaleProviderImpl> {
  @Override
  public LocaleProviderImpl get() {
    return newInstance();
  }

  public static LocaleProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocaleProviderImpl newInstance() {
    return new LocaleProviderImpl();
  }

  /**
   * Loaded only when create() first runs, so the shared factory is built on demand.
   */
  private static final class InstanceHolder {
    private static final LocaleProviderImpl_Factory INSTANCE = new LocaleProviderImpl_Factory();
  }
}
