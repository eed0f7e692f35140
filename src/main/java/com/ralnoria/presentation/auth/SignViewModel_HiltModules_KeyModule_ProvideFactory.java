/*
 * Exposes KeyModule.provide as a Boolean factory: get delegates to provide, which always returns
 * true. create returns one shared instance kept in a nested holder class.
 */
package com.ralnoria.presentation.auth;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SignViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SignViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class is only initialised when create first reads INSTANCE, so the single factory
  // is built on first use.
  private static final class InstanceHolder {
    private static final SignViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
