/*
 * Ties the KeyModule lazy map key name to EditOrderViewModel through a field of that type.
 */
package com.ralnoria.presentation.checkout.edit;

public final class EditOrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.presentation.checkout.edit.EditOrderViewModel";

  static EditOrderViewModel keepFieldType;
}
