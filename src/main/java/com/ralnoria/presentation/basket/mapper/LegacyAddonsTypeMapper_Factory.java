/*
 * Supplies Dagger with LegacyAddonsTypeMapper objects through one shared factory that needs no
 * arguments; each get() returns a fresh mapper rather than a cached one.
 */
package com.ralnoria.presentation.basket.mapper;

import dagger.internal.Factory;

public final class LegacyAddonsTypeMapper_Factory implements Factory<LegacyAddonsTypeMapper> {
  @Override
  public LegacyAddonsTypeMapper get() {
    return newInstance();
  }

  public static LegacyAddonsTypeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegacyAddonsTypeMapper newInstance() {
    return new LegacyAddonsTypeMapper();
  }

  /**
   * Built lazily the first time create() runs.
   */
  private static final class InstanceHolder {
    private static final LegacyAddonsTypeMapper_Factory INSTANCE = new LegacyAddonsTypeMapper_Factory();
  }
}
