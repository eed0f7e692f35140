/*
 * Names AccountViewModel as the key-set map key, which must match the class's full name.
 */
package com.ralnoria.presentation.main.account;

public final class AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AccountViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.main.account.AccountViewModel";
}
