/*
 * Supplies EntityOrderMapper instances, which take no dependencies, to the injection graph.
 */
package com.ralnoria.data.datasources.orders.local;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EntityOrderMapper_Factory implements Factory<EntityOrderMapper> {
  @Override
  public EntityOrderMapper get() {
    return newInstance();
  }

  public static EntityOrderMapper_Factory create() {
    // Every call returns the same shared factory, which the JVM creates on first use of
    // InstanceHolder, but get still makes a new mapper each time.
    return InstanceHolder.INSTANCE;
  }

  public static EntityOrderMapper newInstance() {
    return new EntityOrderMapper();
  }

  private static final class InstanceHolder {
    private static final EntityOrderMapper_Factory INSTANCE = new EntityOrderMapper_Factory();
  }
}
