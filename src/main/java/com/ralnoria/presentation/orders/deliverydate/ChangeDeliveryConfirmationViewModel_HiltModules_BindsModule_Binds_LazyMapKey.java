/*
 * Holds the BindsModule lazy map key as a class name string, with a field that keeps the view
 * model type referenced.
 */
package com.ralnoria.presentation.orders.deliverydate;

public final class ChangeDeliveryConfirmationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChangeDeliveryConfirmationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.orders.deliverydate.ChangeDeliveryConfirmationViewModel";
}
