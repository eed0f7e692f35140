package com.ralnoria.presentation.orders.list;

/**
 * Shares the class name for the lazy @IntoMap key.
 */
public final class OrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OrdersViewModel keepFieldType;

  /**
   * Must stay equal to OrdersViewModel's fully qualified name.
   */
  public static String lazyClassKeyName = "com.ralnoria.presentation.orders.list.OrdersViewModel";
}
