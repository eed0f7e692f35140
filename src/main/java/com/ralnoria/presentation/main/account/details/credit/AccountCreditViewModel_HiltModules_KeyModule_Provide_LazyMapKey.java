/*
 * Holds the class name string behind the KeyModule lazy class key, and a field of that type that
 * keeps the class referenced.
 */
package com.ralnoria.presentation.main.account.details.credit;

public final class AccountCreditViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AccountCreditViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.main.account.details.credit.AccountCreditViewModel";
}
