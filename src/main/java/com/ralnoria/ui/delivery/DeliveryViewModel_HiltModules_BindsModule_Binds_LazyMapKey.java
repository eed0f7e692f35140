/*
 * Records DeliveryViewModel's fully qualified class name as text for the lazy class key.
 */
package com.ralnoria.ui.delivery;

public final class DeliveryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DeliveryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.delivery.DeliveryViewModel";
}
