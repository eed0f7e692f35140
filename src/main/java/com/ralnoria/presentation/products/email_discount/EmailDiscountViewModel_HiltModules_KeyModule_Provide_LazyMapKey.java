/*
 * Holds the string key naming EmailDiscountViewModel for KeyModule's map entry, plus a field typed
 * to that class.
 */
package com.ralnoria.presentation.products.email_discount;

public final class EmailDiscountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EmailDiscountViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.products.email_discount.EmailDiscountViewModel";
}
