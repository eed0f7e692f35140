/*
 * Holds ProductsViewModel's fully qualified name, the string form of KeyModule's lazy class key.
 */
package com.ralnoria.ui.products;

public final class ProductsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProductsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.products.ProductsViewModel";
}
