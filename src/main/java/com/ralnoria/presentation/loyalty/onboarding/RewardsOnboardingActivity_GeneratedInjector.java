/*
 * Declares the hook through which a RewardsOnboardingActivity receives its injected members.
 */
package com.ralnoria.presentation.loyalty.onboarding;

public interface RewardsOnboardingActivity_GeneratedInjector {
  void injectRewardsOnboardingActivity(RewardsOnboardingActivity rewardsOnboardingActivity);
}
