/*
 * Supplies the boolean value of the KeyModule entry for AccountDetailsViewModel as a Dagger
 * factory; get() and provide() both delegate to KeyModule.provide(), which returns true.
 */
package com.ralnoria.presentation.main.account.details;

import dagger.internal.Factory;

public final class AccountDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, built when InstanceHolder is first loaded; the factory holds no
   * state, so one instance can serve every caller.
   */
  public static AccountDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AccountDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
