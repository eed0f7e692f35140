/*
 * Class-name string used as the lazy map key for the KeyModule entry.
 */
package com.ralnoria.ui.products;

public final class AboutProductViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AboutProductViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.products.AboutProductViewModel";
}
