/*
 * Names CardsViewModel by its full class name as the lazy key of the key-set entry.
 */
package com.ralnoria.ui.pay.cards;

public final class CardsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CardsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.ui.pay.cards.CardsViewModel";
}
