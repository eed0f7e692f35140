/*
 * Holds the view model's full class name as the string key for the lazily keyed map entry.
 */
package com.ralnoria.ui.menu;

public final class ContactPreferencesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.ui.menu.ContactPreferencesViewModel";

  @SuppressWarnings("unused")
  static ContactPreferencesViewModel keepFieldType;
}
