/*
 * Supplies the Main dispatcher to Dagger through one shared factory, whose get() calls
 * DispatchersModule.provideMainDispatcher on every request.
 */
package com.ralnoria.presentation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds no state and delegates to the DispatchersModule object instance for the main-thread dispatcher, for bindings qualified with @MainDispatcher.
 */
public final class DispatchersModule_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatcher();
  }

  public static DispatchersModule_ProvideMainDispatcherFactory create() {
    // The JVM initializes InstanceHolder on the first create() call, so every caller gets the same
    // instance.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideMainDispatcher() {
    // A null from the module throws a NullPointerException here instead of reaching the dependent.
    return Preconditions.checkNotNullFromProvides(DispatchersModule.INSTANCE.provideMainDispatcher());
  }

  private static final class InstanceHolder {
    private static final DispatchersModule_ProvideMainDispatcherFactory INSTANCE = new DispatchersModule_ProvideMainDispatcherFactory();
  }
}
