/*
 * Declares the single method through which a LoyaltyApplyRewardSheetFragment receives its injected
 * members.
 */
package com.ralnoria.presentation.loyalty.apply;

public interface LoyaltyApplyRewardSheetFragment_GeneratedInjector {
  void injectLoyaltyApplyRewardSheetFragment(
      LoyaltyApplyRewardSheetFragment loyaltyApplyRewardSheetFragment);
}
