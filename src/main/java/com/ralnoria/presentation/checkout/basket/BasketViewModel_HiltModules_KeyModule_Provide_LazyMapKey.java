/*
 * Pairs the key set entry's lazy key with BasketViewModel's fully qualified class name.
 */
package com.ralnoria.presentation.checkout.basket;

public final class BasketViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BasketViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.checkout.basket.BasketViewModel";
}
