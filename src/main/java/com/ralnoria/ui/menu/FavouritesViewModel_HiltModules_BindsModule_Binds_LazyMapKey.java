/*
 * Holds the map key as a string naming FavouritesViewModel; it must stay equal to that class's
 * fully qualified name.
 */
package com.ralnoria.ui.menu;

public final class FavouritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.ui.menu.FavouritesViewModel";

  static FavouritesViewModel keepFieldType;
}
