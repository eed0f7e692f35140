/*
 * Holds BasketViewModel's fully qualified class name as the key-set map key.
 */
package com.ralnoria.ui.basket;

public final class BasketViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BasketViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.basket.BasketViewModel";
}
