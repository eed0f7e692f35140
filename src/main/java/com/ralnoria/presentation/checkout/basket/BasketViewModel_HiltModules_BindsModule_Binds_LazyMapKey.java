/*
 * Pairs the binds entry's lazy key with BasketViewModel's fully qualified class name.
 */
package com.ralnoria.presentation.checkout.basket;

public final class BasketViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BasketViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.checkout.basket.BasketViewModel";
}
