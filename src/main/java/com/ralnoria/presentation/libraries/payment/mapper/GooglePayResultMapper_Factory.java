/*
 * Supplies a new GooglePayResultMapper on each get call through one shared, stateless factory
 * instance.
 */
package com.ralnoria.presentation.libraries.payment.mapper;

import dagger.internal.Factory;

public final class GooglePayResultMapper_Factory implements Factory<GooglePayResultMapper> {
  @Override
  public GooglePayResultMapper get() {
    return newInstance();
  }

  public static GooglePayResultMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GooglePayResultMapper newInstance() {
    return new GooglePayResultMapper();
  }

  /**
   * Holder class defers building the shared factory until create first reads INSTANCE, by Java's
   * class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final GooglePayResultMapper_Factory INSTANCE = new GooglePayResultMapper_Factory();
  }
}
