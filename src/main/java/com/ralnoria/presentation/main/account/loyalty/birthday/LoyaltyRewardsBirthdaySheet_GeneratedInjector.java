/*
 * Declares one method that injects dependencies into a given LoyaltyRewardsBirthdaySheet instance.
 */
package com.ralnoria.presentation.main.account.loyalty.birthday;

public interface LoyaltyRewardsBirthdaySheet_GeneratedInjector {
  void injectLoyaltyRewardsBirthdaySheet(LoyaltyRewardsBirthdaySheet loyaltyRewardsBirthdaySheet);
}
