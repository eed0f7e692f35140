/*
 * Stores the class name that the KeyModule lazy key refers to, along with a field typed as that
 * class so the class stays referenced.
 */
package com.ralnoria.presentation.main.account.details.privacy;

public final class AccountDeleteAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AccountDeleteAccountViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.main.account.details.privacy.AccountDeleteAccountViewModel";
}
