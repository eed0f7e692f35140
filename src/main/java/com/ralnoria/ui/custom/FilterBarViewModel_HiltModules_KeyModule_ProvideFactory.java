/*
 * Supplies the boolean from FilterBarViewModel_HiltModules.KeyModule.provide() through a Factory
 * whose get() forwards to the static provide(), while create() hands back one shared instance.
 */
package com.ralnoria.ui.custom;

import dagger.internal.Factory;

public final class FilterBarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FilterBarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FilterBarViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built the first time InstanceHolder is touched, which is the first create() call, and reused
     * on every later call.
     */
    private static final FilterBarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterBarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
