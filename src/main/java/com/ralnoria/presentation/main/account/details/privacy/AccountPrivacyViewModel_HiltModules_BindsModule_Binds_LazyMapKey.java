/*
 * Keeps the class name string that the BindsModule lazy key names, and a field typed as that class
 * so the class stays referenced.
 */
package com.ralnoria.presentation.main.account.details.privacy;

public final class AccountPrivacyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AccountPrivacyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.main.account.details.privacy.AccountPrivacyViewModel";
}
