/*
 * Class name string for the KeyModule lazy map key, plus a field that keeps the view model type
 * referenced.
 */
package com.ralnoria.presentation.orders.deliverydate;

public final class PickDeliveryDateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PickDeliveryDateViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.orders.deliverydate.PickDeliveryDateViewModel";
}
