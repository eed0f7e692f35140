/*
 * Holds the view model's class name as a string, for the binds method's map key.
 */
package com.ralnoria.presentation.loyalty.claim;

public final class LoyaltyClaimRewardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoyaltyClaimRewardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.loyalty.claim.LoyaltyClaimRewardViewModel";
}
