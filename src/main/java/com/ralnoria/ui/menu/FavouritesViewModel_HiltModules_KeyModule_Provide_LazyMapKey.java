/*
 * String key for the key-set entry; it must match the BindsModule key string.
 */
package com.ralnoria.ui.menu;

public final class FavouritesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.ui.menu.FavouritesViewModel";

  static FavouritesViewModel keepFieldType;
}
