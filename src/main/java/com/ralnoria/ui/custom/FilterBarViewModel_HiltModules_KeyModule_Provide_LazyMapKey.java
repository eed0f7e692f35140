/*
 * Keeps FilterBarViewModel's fully qualified name as a string key, with a typed field that ties it
 * to that class.
 */
package com.ralnoria.ui.custom;

/**
 * A utility class to help refer to the qualified key in key value pairs.
 */
public final class FilterBarViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FilterBarViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.custom.FilterBarViewModel";
}
