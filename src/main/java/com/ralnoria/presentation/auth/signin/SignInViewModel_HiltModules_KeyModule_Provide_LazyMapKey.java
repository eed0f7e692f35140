/*
 * Pairs the lazy map key's class-name string with a field of SignInViewModel type.
 */
package com.ralnoria.presentation.auth.signin;

public final class SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.presentation.auth.signin.SignInViewModel";

  static SignInViewModel keepFieldType;
}
