/*
 * Dagger factory that builds a new RefineProducts on each get(); since it needs no dependencies,
 * create() returns one shared, lazily created factory.
 */
package com.ralnoria.browse.filtering.usecases;

import dagger.internal.Factory;

public final class RefineProducts_Factory implements Factory<RefineProducts> {
  @Override
  public RefineProducts get() {
    return newInstance();
  }

  public static RefineProducts_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RefineProducts newInstance() {
    return new RefineProducts();
  }

  private static final class InstanceHolder {
    private static final RefineProducts_Factory INSTANCE = new RefineProducts_Factory();
  }
}
