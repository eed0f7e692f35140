/*
 * Supplies Dagger with LegacyPaymentMethodMapper objects, a type LegacyBasketMapper_Factory also
 * consumes; one shared factory instance serves all callers, and get() builds a new mapper on each
 * call.
 */
package com.ralnoria.presentation.basket.mapper;

import dagger.internal.Factory;

public final class LegacyPaymentMethodMapper_Factory implements Factory<LegacyPaymentMethodMapper> {
  @Override
  public LegacyPaymentMethodMapper get() {
    return newInstance();
  }

  public static LegacyPaymentMethodMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegacyPaymentMethodMapper newInstance() {
    return new LegacyPaymentMethodMapper();
  }

  /**
   * Holds the lazily created shared factory.
   */
  private static final class InstanceHolder {
    private static final LegacyPaymentMethodMapper_Factory INSTANCE = new LegacyPaymentMethodMapper_Factory();
  }
}
