/*
 * Declares the single method through which a LoyaltyClaimRewardSheetFragment receives its injected
 * members.
 */
package com.ralnoria.presentation.loyalty.claim;

public interface LoyaltyClaimRewardSheetFragment_GeneratedInjector {
  void injectLoyaltyClaimRewardSheetFragment(
      LoyaltyClaimRewardSheetFragment loyaltyClaimRewardSheetFragment);
}
