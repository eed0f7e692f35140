/*
 * Pairs the birthday view model's fully qualified class name with a static field of its type,
 * giving BindsModule.binds its lazy key.
 */
package com.ralnoria.presentation.main.account.loyalty.birthday;

public final class LoyaltyRewardsBirthdayViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoyaltyRewardsBirthdayViewModel keepFieldType;

  public static String lazyClassKeyName = "com.ralnoria.presentation.main.account.loyalty.birthday.LoyaltyRewardsBirthdayViewModel";
}
