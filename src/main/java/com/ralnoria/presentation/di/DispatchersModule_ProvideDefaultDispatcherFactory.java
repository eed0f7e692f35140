/*
 * Supplies the Default dispatcher to Dagger through one shared factory, whose get() calls
 * DispatchersModule.provideDefaultDispatcher on every request.
 */
package com.ralnoria.presentation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds no state and delegates to the DispatchersModule object instance for the default dispatcher, for bindings qualified with @DefaultDispatcher.
 */
public final class DispatchersModule_ProvideDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideDefaultDispatcher();
  }

  public static DispatchersModule_ProvideDefaultDispatcherFactory create() {
    // The JVM initializes InstanceHolder on the first create() call, so every caller gets the same
    // instance.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideDefaultDispatcher() {
    // A null from the module throws a NullPointerException here instead of reaching the dependent.
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.provideDefaultDispatcher());
  }

  private static final class InstanceHolder {
    private static final DispatchersModule_ProvideDefaultDispatcherFactory INSTANCE = new DispatchersModule_ProvideDefaultDispatcherFactory();
  }
}
