/*
 * Holds the class name used as the lazy map key for the key-set entry.
 */
package com.ralnoria.ui.pay;

public final class PostageUpgradeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static PostageUpgradeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.pay.PostageUpgradeViewModel";
}
