/*
 * Stores the fully qualified name of AccountAddressesViewModel as a string key, plus a static
 * field declared with that view model's type.
 */
package com.ralnoria.presentation.main.account.details.addresses;

public final class AccountAddressesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.presentation.main.account.details.addresses.AccountAddressesViewModel";

  static AccountAddressesViewModel keepFieldType;
}
