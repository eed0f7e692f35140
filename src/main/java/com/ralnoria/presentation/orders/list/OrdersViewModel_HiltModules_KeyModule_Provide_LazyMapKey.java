package com.ralnoria.presentation.orders.list;

/**
 * Shares the class name for the lazy @IntoMap key.
 */
public final class OrdersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The field's type keeps OrdersViewModel referenced alongside the name below.
   */
  static OrdersViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.orders.list.OrdersViewModel";
}
