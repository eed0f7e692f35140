package com.ralnoria.ui.pay;

/**
 * Holds the fully qualified name of the lazily keyed view model class.
 */
public final class RecipientViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Ties this holder to the class type, whose full name must equal lazyClassKeyName.
   */
  static RecipientViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.pay.RecipientViewModel";
}
