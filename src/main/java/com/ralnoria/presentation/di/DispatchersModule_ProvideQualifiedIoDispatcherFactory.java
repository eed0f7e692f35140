/*
 * Supplies the IO dispatcher to Dagger through one shared factory, whose get() calls
 * DispatchersModule.provideQualifiedIoDispatcher on every request.
 */
package com.ralnoria.presentation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds no state and delegates to the DispatchersModule object instance for the IO dispatcher, for bindings qualified with @IoDispatcher.
 */
public final class DispatchersModule_ProvideQualifiedIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideQualifiedIoDispatcher();
  }

  public static DispatchersModule_ProvideQualifiedIoDispatcherFactory create() {
    // The JVM initializes InstanceHolder on the first create() call, so every caller gets the same
    // instance.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideQualifiedIoDispatcher() {
    // A null from the module throws a NullPointerException here instead of reaching the dependent.
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.provideQualifiedIoDispatcher());
  }

  private static final class InstanceHolder {
    private static final DispatchersModule_ProvideQualifiedIoDispatcherFactory INSTANCE = new DispatchersModule_ProvideQualifiedIoDispatcherFactory();
  }
}
