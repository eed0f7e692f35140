/*
 * Pairs the view model's fully qualified class name with a static field of its type for
 * BindsModule.binds's lazy key.
 */
package com.ralnoria.presentation.main.account.loyalty;

public final class LoyaltyRewardsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoyaltyRewardsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.main.account.loyalty.LoyaltyRewardsViewModel";
}
