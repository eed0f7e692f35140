/*
 * Dagger factory for ViewPaymentResultMapper, which has no dependencies. Each get() returns a new
 * mapper.
 */
package com.ralnoria.presentation.checkout.payment.common;

import dagger.internal.Factory;

public final class ViewPaymentResultMapper_Factory implements Factory<ViewPaymentResultMapper> {
  @Override
  public ViewPaymentResultMapper get() {
    return newInstance();
  }

  public static ViewPaymentResultMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ViewPaymentResultMapper newInstance() {
    return new ViewPaymentResultMapper();
  }

  /**
   * Lazy holder: the one shared factory is created on the first create() call, guarded by
   * class-initialization semantics.
   */
  private static final class InstanceHolder {
    private static final ViewPaymentResultMapper_Factory INSTANCE = new ViewPaymentResultMapper_Factory();
  }
}
