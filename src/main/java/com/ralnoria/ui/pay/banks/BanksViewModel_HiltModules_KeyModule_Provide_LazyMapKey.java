package com.ralnoria.ui.pay.banks;

/**
 * Holds the fully qualified name of the lazily keyed view model class.
 */
public final class BanksViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Ties this holder to the class type, whose full name must equal lazyClassKeyName.
   */
  static BanksViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.pay.banks.BanksViewModel";
}
