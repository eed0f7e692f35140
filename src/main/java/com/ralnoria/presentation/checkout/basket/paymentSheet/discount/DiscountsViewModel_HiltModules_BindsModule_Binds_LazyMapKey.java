/*
 * Carries the fully qualified DiscountsViewModel name used as the lazy class key for the
 * binds-module entry.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount;

public final class DiscountsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DiscountsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.checkout.basket.paymentSheet.discount.DiscountsViewModel";
}
