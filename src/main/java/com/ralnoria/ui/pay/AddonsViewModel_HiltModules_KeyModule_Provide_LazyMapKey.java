/*
 * Holds the lazy class-key name for the KeyModule map entry.
 */
package com.ralnoria.ui.pay;

public final class AddonsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.ui.pay.AddonsViewModel";

  static AddonsViewModel keepFieldType;
}
