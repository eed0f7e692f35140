/*
 * Holds the class name string behind the BindsModule lazy class key, and a field of that type that
 * keeps the class referenced.
 */
package com.ralnoria.presentation.main.account.details.credit;

public final class AccountCreditViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AccountCreditViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.main.account.details.credit.AccountCreditViewModel";
}
