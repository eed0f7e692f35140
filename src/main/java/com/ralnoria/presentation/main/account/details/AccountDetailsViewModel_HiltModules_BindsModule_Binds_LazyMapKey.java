/*
 * Holds the fully qualified name of AccountDetailsViewModel as a string, alongside a static field
 * typed to that class.
 */
package com.ralnoria.presentation.main.account.details;

public final class AccountDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.presentation.main.account.details.AccountDetailsViewModel";

  static AccountDetailsViewModel keepFieldType;
}
