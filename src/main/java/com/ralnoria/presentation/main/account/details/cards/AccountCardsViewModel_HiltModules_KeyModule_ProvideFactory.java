/*
 * Supplies the key-set boolean for AccountCardsViewModel as a Dagger factory; both get() and
 * provide() delegate to KeyModule.provide(), which returns true.
 */
package com.ralnoria.presentation.main.account.details.cards;

import dagger.internal.Factory;

public final class AccountCardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns a single shared instance, built when InstanceHolder is first loaded; because the
   * factory has no state, callers can all share it.
   */
  public static AccountCardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountCardsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AccountCardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountCardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
