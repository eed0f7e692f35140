/*
 * Supplies Dagger with LegacyCardInfoMapper objects; the mapper needs no dependencies, so one
 * shared factory suffices and get() returns a new mapper each time.
 */
package com.ralnoria.presentation.basket.mapper;

import dagger.internal.Factory;

public final class LegacyCardInfoMapper_Factory implements Factory<LegacyCardInfoMapper> {
  @Override
  public LegacyCardInfoMapper get() {
    return newInstance();
  }

  public static LegacyCardInfoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegacyCardInfoMapper newInstance() {
    return new LegacyCardInfoMapper();
  }

  /**
   * Initialised once, on first use.
   */
  private static final class InstanceHolder {
    private static final LegacyCardInfoMapper_Factory INSTANCE = new LegacyCardInfoMapper_Factory();
  }
}
