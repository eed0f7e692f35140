/*
 * Holds SignViewModel's full class name as the string form of the map key.
 */
package com.ralnoria.presentation.auth;

public final class SignViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SignViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.auth.SignViewModel";
}
