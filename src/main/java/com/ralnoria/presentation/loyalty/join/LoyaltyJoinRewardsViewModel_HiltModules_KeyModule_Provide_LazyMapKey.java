/*
 * Holds the view model's fully qualified class name, the string form of the lazy class key used
 * for the key set entry.
 */
package com.ralnoria.presentation.loyalty.join;

public final class LoyaltyJoinRewardsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.presentation.loyalty.join.LoyaltyJoinRewardsViewModel";

  static LoyaltyJoinRewardsViewModel keepFieldType;
}
