/*
 * Produces ReasonApiMapper objects, which need no dependencies. create returns one shared factory
 * held in a nested class that is initialised on first use, while get still builds a new mapper on
 * every call.
 */
package com.ralnoria.data.repository.reason.mapper;

import dagger.internal.Factory;

public final class ReasonApiMapper_Factory implements Factory<ReasonApiMapper> {
  @Override
  public ReasonApiMapper get() {
    return newInstance();
  }

  public static ReasonApiMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReasonApiMapper newInstance() {
    return new ReasonApiMapper();
  }

  private static final class InstanceHolder {
    private static final ReasonApiMapper_Factory INSTANCE = new ReasonApiMapper_Factory();
  }
}
