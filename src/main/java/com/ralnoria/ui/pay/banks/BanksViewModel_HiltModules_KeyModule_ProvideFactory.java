/*
 * Wraps KeyModule.provide as a Dagger Factory<Boolean>, with get() and the static provide() both
 * delegating to it.
 */
package com.ralnoria.ui.pay.banks;

import dagger.internal.Factory;

public final class BanksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BanksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BanksViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the single instance that create() returns, built on first access to this class.
   */
  private static final class InstanceHolder {
    private static final BanksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BanksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
