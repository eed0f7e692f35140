/*
 * Names ReviewOrderDetailsViewModel by its full class name as the lazy key of the binds entry.
 */
package com.ralnoria.ui.pay.orderdetails;

public final class ReviewOrderDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ReviewOrderDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.pay.orderdetails.ReviewOrderDetailsViewModel";
}
