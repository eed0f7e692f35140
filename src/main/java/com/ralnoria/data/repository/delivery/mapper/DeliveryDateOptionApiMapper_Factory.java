/*
 * Supplies DeliveryDateOptionApiMapper objects, which need no dependencies, through one shared
 * factory instance.
 */
package com.ralnoria.data.repository.delivery.mapper;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class DeliveryDateOptionApiMapper_Factory implements Factory<DeliveryDateOptionApiMapper> {
  @Override
  public DeliveryDateOptionApiMapper get() {
    return newInstance();
  }

  public static DeliveryDateOptionApiMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryDateOptionApiMapper newInstance() {
    return new DeliveryDateOptionApiMapper();
  }

  /**
   * The JVM initializes this holder once, on the first create() call. Every create() then returns
   * the same factory, while get() still builds a new mapper each time.
   */
  private static final class InstanceHolder {
    private static final DeliveryDateOptionApiMapper_Factory INSTANCE = new DeliveryDateOptionApiMapper_Factory();
  }
}
