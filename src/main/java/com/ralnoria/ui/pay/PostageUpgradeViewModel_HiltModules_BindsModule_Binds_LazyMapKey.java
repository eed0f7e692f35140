/*
 * Holds the class name used as the lazy map key for the ViewModel binding.
 */
package com.ralnoria.ui.pay;

public final class PostageUpgradeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static PostageUpgradeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.pay.PostageUpgradeViewModel";
}
