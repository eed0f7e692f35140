/*
 * Names LoggedInViewModel as a string map key, which must match the class's full name.
 */
package com.ralnoria.presentation.main.account;

public final class LoggedInViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoggedInViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.main.account.LoggedInViewModel";
}
