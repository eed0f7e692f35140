/*
 * Holds BasketViewModel's fully qualified class name as the string form of its lazy map key.
 */
package com.ralnoria.ui.basket;

public final class BasketViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BasketViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.basket.BasketViewModel";
}
