/*
 * Names ReviewOrderDetailsViewModel by its full class name as the lazy key of the key-set entry.
 */
package com.ralnoria.ui.pay.orderdetails;

public final class ReviewOrderDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ReviewOrderDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.pay.orderdetails.ReviewOrderDetailsViewModel";
}
