/*
 * Supplies Dagger with LegacyRecepientMapper objects, consumed by LegacyBasketOrderMapper_Factory;
 * the mapper takes no arguments, so a single shared factory builds a new one per get().
 */
package com.ralnoria.presentation.basket.mapper;

import dagger.internal.Factory;

public final class LegacyRecepientMapper_Factory implements Factory<LegacyRecepientMapper> {
  @Override
  public LegacyRecepientMapper get() {
    return newInstance();
  }

  public static LegacyRecepientMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegacyRecepientMapper newInstance() {
    return new LegacyRecepientMapper();
  }

  private static final class InstanceHolder {
    private static final LegacyRecepientMapper_Factory INSTANCE = new LegacyRecepientMapper_Factory();
  }
}
