/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create returns one shared instance,
 * and get delegates to KeyModule.provide, which returns true.
 */
package com.ralnoria.presentation.chat;

import dagger.internal.Factory;

public final class DGChatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DGChatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DGChatViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazily holds the single shared factory, which is created on the first create call.
   */
  private static final class InstanceHolder {
    private static final DGChatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DGChatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
