/*
 * Keeps the class name string that the KeyModule lazy key names, and a field typed as that class
 * so the class stays referenced.
 */
package com.ralnoria.presentation.main.account.details.privacy;

public final class AccountPrivacyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AccountPrivacyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.main.account.details.privacy.AccountPrivacyViewModel";
}
