/*
 * Supplies CacheOrderingMapper instances, which take no dependencies, to the injection graph.
 */
package com.ralnoria.data.datasources.ordering.local;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CacheOrderingMapper_Factory implements Factory<CacheOrderingMapper> {
  @Override
  public CacheOrderingMapper get() {
    return newInstance();
  }

  public static CacheOrderingMapper_Factory create() {
    // Every call returns the same shared factory, which the JVM creates on first use of
    // InstanceHolder, but get still makes a new mapper each time.
    return InstanceHolder.INSTANCE;
  }

  public static CacheOrderingMapper newInstance() {
    return new CacheOrderingMapper();
  }

  private static final class InstanceHolder {
    private static final CacheOrderingMapper_Factory INSTANCE = new CacheOrderingMapper_Factory();
  }
}
