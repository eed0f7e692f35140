/*
 * Holds GiftMessageViewModel's class name as a string for the KeyModule map key; keepFieldType
 * keeps the type referenced.
 */
package com.ralnoria.presentation.orders.giftcards;

public final class GiftMessageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.presentation.orders.giftcards.GiftMessageViewModel";

  static GiftMessageViewModel keepFieldType;
}
