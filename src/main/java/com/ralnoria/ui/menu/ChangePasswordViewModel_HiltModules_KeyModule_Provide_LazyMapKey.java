/*
 * Holds the class name string and field type for the key set's lazy map key.
 */
package com.ralnoria.ui.menu;

public final class ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ChangePasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.menu.ChangePasswordViewModel";
}
