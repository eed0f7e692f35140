/*
 * Factory for the KeyModule entry; get always returns true through KeyModule.provide, and create
 * returns one shared instance.
 */
package com.ralnoria.ui.products;

import dagger.internal.Factory;

public final class AboutProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AboutProductViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AboutProductViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building that instance until create first runs.
   */
  private static final class InstanceHolder {
    private static final AboutProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AboutProductViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
