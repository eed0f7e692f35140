/*
 * Holds the view model's fully qualified class name, the string form of the lazy class key used by
 * the assisted binding.
 */
package com.ralnoria.presentation.loyalty.onboarding;

public final class RewardsOnboardingViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  public static String lazyClassKeyName = "com.ralnoria.presentation.loyalty.onboarding.RewardsOnboardingViewModel";

  static RewardsOnboardingViewModel keepFieldType;
}
