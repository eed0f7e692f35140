/*
 * Records DeliveryViewModel's fully qualified class name as text for the key-set entry.
 */
package com.ralnoria.ui.delivery;

public final class DeliveryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DeliveryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.delivery.DeliveryViewModel";
}
