/*
 * Produces RemoteFeatureMapper objects, which take no dependencies. create hands out one shared
 * factory held in a nested class that is initialised on first use, and each call to get builds a
 * new mapper.
 */
package com.ralnoria.data.repository.remote_configuration.mapper;

import dagger.internal.Factory;

public final class RemoteFeatureMapper_Factory implements Factory<RemoteFeatureMapper> {
  @Override
  public RemoteFeatureMapper get() {
    return newInstance();
  }

  public static RemoteFeatureMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteFeatureMapper newInstance() {
    return new RemoteFeatureMapper();
  }

  private static final class InstanceHolder {
    private static final RemoteFeatureMapper_Factory INSTANCE = new RemoteFeatureMapper_Factory();
  }
}
