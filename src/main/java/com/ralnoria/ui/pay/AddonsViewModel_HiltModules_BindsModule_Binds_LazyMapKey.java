/*
 * Holds the lazy class-key name for the BindsModule map entry.
 */
package com.ralnoria.ui.pay;

public final class AddonsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.ui.pay.AddonsViewModel";

  static AddonsViewModel keepFieldType;
}
