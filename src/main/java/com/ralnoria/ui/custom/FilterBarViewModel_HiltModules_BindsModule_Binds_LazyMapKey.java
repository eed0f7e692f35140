/*
 * Holds the class name that serves as FilterBarViewModel's lazy map key.
 */
package com.ralnoria.ui.custom;

public final class FilterBarViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FilterBarViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.ralnoria.ui.custom.FilterBarViewModel";
}
