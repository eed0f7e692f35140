/*
 * Pairs the lazy map key's class-name string with a field of SignUpViewModel type.
 */
package com.ralnoria.presentation.auth.signup;

public final class SignUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.presentation.auth.signup.SignUpViewModel";

  static SignUpViewModel keepFieldType;
}
