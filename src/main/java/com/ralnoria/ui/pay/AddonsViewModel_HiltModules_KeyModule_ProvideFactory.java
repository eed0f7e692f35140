/*
 * Supplies AddonsViewModel's key-set entry as a Dagger Factory of Boolean. Both get and provide
 * delegate to KeyModule.provide, which always returns true. create hands out one shared instance,
 * which the holder class builds lazily when it is first accessed.
 */
package com.ralnoria.ui.pay;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddonsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddonsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddonsViewModel_HiltModules.KeyModule.provide();
  }

  // Java initialises this nested class only on first access, which gives a lazy, thread-safe
  // singleton without locking.
  private static final class InstanceHolder {
    private static final AddonsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddonsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
