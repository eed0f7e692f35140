/*
 * Presents KeyModule's constant true as a Dagger Factory. create() returns one shared instance,
 * which the nested holder class creates on first access, and get() boxes the result of the static
 * provide().
 */
package com.ralnoria.presentation.main.account.details.privacy;

import dagger.internal.Factory;

public final class AccountPrivacyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountPrivacyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountPrivacyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AccountPrivacyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountPrivacyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
