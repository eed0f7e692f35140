/*
 * Creates LoyaltyClaimRewardViewModel objects for Dagger. The factory keeps providers for the
 * reward-claim use case and a coroutine dispatcher. get reads both, left to right, and passes them
 * to newInstance, which calls the view model constructor.
 */
package com.ralnoria.presentation.loyalty.claim;

import com.ralnoria.loyalty.usecase.ClaimLoyaltyReward;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoyaltyClaimRewardViewModel_Factory implements Factory<LoyaltyClaimRewardViewModel> {
  private final Provider<ClaimLoyaltyReward> claimLoyaltyRewardProvider;

  /**
   * Supplies the view model's ioDispatcher argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LoyaltyClaimRewardViewModel_Factory(
      Provider<ClaimLoyaltyReward> claimLoyaltyRewardProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.claimLoyaltyRewardProvider = claimLoyaltyRewardProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LoyaltyClaimRewardViewModel get() {
    // Both providers are queried on each call, so sharing between view models follows the scoping
    // of those bindings.
    return newInstance(claimLoyaltyRewardProvider.get(), ioDispatcherProvider.get());
  }

  public static LoyaltyClaimRewardViewModel_Factory create(
      Provider<ClaimLoyaltyReward> claimLoyaltyRewardProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LoyaltyClaimRewardViewModel_Factory(claimLoyaltyRewardProvider, ioDispatcherProvider);
  }

  public static LoyaltyClaimRewardViewModel newInstance(ClaimLoyaltyReward claimLoyaltyReward,
      CoroutineDispatcher ioDispatcher) {
    return new LoyaltyClaimRewardViewModel(claimLoyaltyReward, ioDispatcher);
  }
}
