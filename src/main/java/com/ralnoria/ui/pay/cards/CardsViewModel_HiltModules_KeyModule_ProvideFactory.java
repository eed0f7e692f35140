/*
 * Exposes KeyModule.provide as a Factory of Boolean. create returns one shared instance, and get
 * boxes the constant true on each call.
 */
package com.ralnoria.ui.pay.cards;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "RestrictTo"
})
public final class CardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CardsViewModel_HiltModules.KeyModule.provide();
  }

  // The holder builds the single instance only when create first touches it, and the JVM's class
  // initialization makes that thread-safe.
  private static final class InstanceHolder {
    private static final CardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
