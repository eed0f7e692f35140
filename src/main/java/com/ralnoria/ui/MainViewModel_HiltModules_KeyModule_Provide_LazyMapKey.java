/*
 * Stores MainViewModel's fully qualified name as a string key, next to a static field typed as
 * MainViewModel.
 */
package com.ralnoria.ui;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.MainViewModel";
}
