/*
 * Supplies LegacyBLWDateOptionMapper objects, which take no constructor arguments, through a
 * single shared factory.
 */
package com.ralnoria.data.repository.delivery.mapper;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class LegacyBLWDateOptionMapper_Factory implements Factory<LegacyBLWDateOptionMapper> {
  @Override
  public LegacyBLWDateOptionMapper get() {
    return newInstance();
  }

  public static LegacyBLWDateOptionMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegacyBLWDateOptionMapper newInstance() {
    return new LegacyBLWDateOptionMapper();
  }

  /**
   * The JVM initializes this holder once, on first use, so create() always returns this one
   * factory. get() still creates a new mapper on each call.
   */
  private static final class InstanceHolder {
    private static final LegacyBLWDateOptionMapper_Factory INSTANCE = new LegacyBLWDateOptionMapper_Factory();
  }
}
