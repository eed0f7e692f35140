/*
 * Exposes KeyModule's constant true as a Dagger Factory. create() hands back one shared instance,
 * which the nested holder class builds the first time it is accessed, and get() boxes the result
 * of the static provide().
 */
package com.ralnoria.presentation.main.account.details.credit;

import dagger.internal.Factory;

public final class AccountCreditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountCreditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountCreditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AccountCreditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountCreditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
