/*
 * Keeps the class name of AccountCardsViewModel as a string key, beside a static field typed to
 * that view model.
 */
package com.ralnoria.presentation.main.account.details.cards;

public final class AccountCardsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.presentation.main.account.details.cards.AccountCardsViewModel";

  static AccountCardsViewModel keepFieldType;
}
