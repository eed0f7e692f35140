/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create always returns one shared
 * instance, and get boxes the constant true on each call.
 */
package com.ralnoria.presentation.main.account;

import dagger.internal.Factory;

public final class LoggedInViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoggedInViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoggedInViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on the first create call, so the JVM builds INSTANCE once and
   * publishes it to all threads.
   */
  private static final class InstanceHolder {
    private static final LoggedInViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoggedInViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
