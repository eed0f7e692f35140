/*
 * Supplies ApiOrderingMapper instances, which take no dependencies, to the injection graph.
 */
package com.ralnoria.data.datasources.ordering.remote;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiOrderingMapper_Factory implements Factory<ApiOrderingMapper> {
  @Override
  public ApiOrderingMapper get() {
    return newInstance();
  }

  public static ApiOrderingMapper_Factory create() {
    // Every call returns the same shared factory, which the JVM creates on first use of
    // InstanceHolder, but get still makes a new mapper each time.
    return InstanceHolder.INSTANCE;
  }

  public static ApiOrderingMapper newInstance() {
    return new ApiOrderingMapper();
  }

  private static final class InstanceHolder {
    private static final ApiOrderingMapper_Factory INSTANCE = new ApiOrderingMapper_Factory();
  }
}
