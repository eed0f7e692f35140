/*
 * Declares the hook through which a LoyaltyJoinRewardsSheet receives its injected members.
 */
package com.ralnoria.presentation.loyalty.join;

public interface LoyaltyJoinRewardsSheet_GeneratedInjector {
  void injectLoyaltyJoinRewardsSheet(LoyaltyJoinRewardsSheet loyaltyJoinRewardsSheet);
}
