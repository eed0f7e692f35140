/*
 * String key for the key-set entry; it must equal the BindsModule key so that both maps use the
 * same class key.
 */
package com.ralnoria.ui.menu.deliverycountry;

public final class DeliveryCountryPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.ui.menu.deliverycountry.DeliveryCountryPickerViewModel";

  static DeliveryCountryPickerViewModel keepFieldType;
}
