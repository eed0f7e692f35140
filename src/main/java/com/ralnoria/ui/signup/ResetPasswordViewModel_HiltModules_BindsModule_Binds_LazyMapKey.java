/*
 * Holds the class-name string used as the lazy map key for BindsModule's view-model binding.
 */
package com.ralnoria.ui.signup;

public final class ResetPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ResetPasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.signup.ResetPasswordViewModel";
}
