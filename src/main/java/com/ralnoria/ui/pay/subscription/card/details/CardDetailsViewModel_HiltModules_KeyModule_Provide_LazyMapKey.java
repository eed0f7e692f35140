package com.ralnoria.ui.pay.subscription.card.details;

/** Keeps the view model class name used as the lazy map key. */
public final class CardDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CardDetailsViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name, or the key lookup fails.
   */
  public static String lazyClassKeyName = "com.ralnoria.ui.pay.subscription.card.details.CardDetailsViewModel";
}
