/*
 * Holds ProductsViewModel's fully qualified name, the string form of BindsModule's lazy class key.
 */
package com.ralnoria.ui.products;

public final class ProductsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProductsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.products.ProductsViewModel";
}
