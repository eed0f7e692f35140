/*
 * Holds the view model's class name as a string, for the key-set entry's class key.
 */
package com.ralnoria.presentation.loyalty.apply;

public final class LoyaltyApplyRewardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LoyaltyApplyRewardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.loyalty.apply.LoyaltyApplyRewardViewModel";
}
