/*
 * Dagger factory for KeyModule's key-set entry: get and the static provide both delegate to
 * KeyModule.provide, so every call yields true. The factory keeps no state, so create always
 * returns one shared instance from a holder class.
 */
package com.ralnoria.ui.signup;

import dagger.internal.Factory;

public final class ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ResetPasswordViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded on the first create call, which gives a single instance without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
