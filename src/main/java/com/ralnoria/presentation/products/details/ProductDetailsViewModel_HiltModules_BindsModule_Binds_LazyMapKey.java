/*
 * Holds the string key naming ProductDetailsViewModel for BindsModule's map entry, plus a field
 * typed to that class.
 */
package com.ralnoria.presentation.products.details;

public final class ProductDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProductDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.products.details.ProductDetailsViewModel";
}
