/*
 * Supplies the KeyModule key-set value as a Dagger Factory through one shared instance. get() and
 * the static provide() both delegate to KeyModule.provide(), so every call yields true.
 */
package com.ralnoria.presentation.common.environment;

import dagger.internal.Factory;

public final class EnvironmentAwareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EnvironmentAwareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EnvironmentAwareViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises this holder class on first access from create(), so the single factory
     * is made lazily and only once.
     */
    private static final EnvironmentAwareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnvironmentAwareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
