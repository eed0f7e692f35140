/*
 * Holds the map key as a string naming DeliveryCountryPickerViewModel; it must stay equal to that
 * class's fully qualified name.
 */
package com.ralnoria.ui.menu.deliverycountry;

public final class DeliveryCountryPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.ui.menu.deliverycountry.DeliveryCountryPickerViewModel";

  static DeliveryCountryPickerViewModel keepFieldType;
}
