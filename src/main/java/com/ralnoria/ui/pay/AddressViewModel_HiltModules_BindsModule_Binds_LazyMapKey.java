/*
 * Holds the lazy class-key name used by the BindsModule map entry.
 */
package com.ralnoria.ui.pay;

public final class AddressViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.ui.pay.AddressViewModel";

  static AddressViewModel keepFieldType;
}
