/*
 * Pairs the lazy class key name with a static field that keeps the view model type referenced.
 */
package com.ralnoria.presentation.orders.success;

public final class OrderSuccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OrderSuccessViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.orders.success.OrderSuccessViewModel";
}
