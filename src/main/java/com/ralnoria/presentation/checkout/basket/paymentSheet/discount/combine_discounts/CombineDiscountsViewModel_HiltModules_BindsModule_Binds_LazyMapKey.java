/*
 * Carries the fully qualified CombineDiscountsViewModel name that serves as the lazy class key for
 * the binds-module entry, next to a field typed with that class.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.discount.combine_discounts;

public final class CombineDiscountsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CombineDiscountsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.checkout.basket.paymentSheet.discount.combine_discounts.CombineDiscountsViewModel";
}
