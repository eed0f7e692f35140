/*
 * Class name string for the KeyModule lazy map key, plus a field that keeps the view model type
 * referenced.
 */
package com.ralnoria.presentation.orders.deliverydate;

public final class ChangeDeliveryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ChangeDeliveryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.orders.deliverydate.ChangeDeliveryViewModel";
}
