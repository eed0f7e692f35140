/*
 * Declares one method that injects dependencies into a given LoyaltyRewardsActivity instance.
 */
package com.ralnoria.presentation.main.account.loyalty;

public interface LoyaltyRewardsActivity_GeneratedInjector {
  void injectLoyaltyRewardsActivity(LoyaltyRewardsActivity loyaltyRewardsActivity);
}
