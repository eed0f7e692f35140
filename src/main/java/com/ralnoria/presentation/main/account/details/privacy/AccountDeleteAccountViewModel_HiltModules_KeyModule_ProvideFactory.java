/*
 * Turns KeyModule's constant true into a Dagger Factory. create() always returns the single
 * instance that the nested holder class builds on first access. get() boxes whatever the static
 * provide() returns, and provide() in turn delegates to KeyModule.
 */
package com.ralnoria.presentation.main.account.details.privacy;

import dagger.internal.Factory;

public final class AccountDeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountDeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountDeleteAccountViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AccountDeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountDeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
