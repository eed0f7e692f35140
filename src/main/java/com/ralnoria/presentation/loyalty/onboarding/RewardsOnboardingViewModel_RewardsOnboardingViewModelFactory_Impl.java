/*
 * Implements the assisted RewardsOnboardingViewModelFactory by forwarding create(viewOrigin) to
 * RewardsOnboardingViewModel_Factory.get, which adds the injected dependencies. Both static
 * methods wrap a new Impl in an InstanceFactory, so the returned provider yields that same Impl on
 * every call; they differ only in the provider type they return.
 */
package com.ralnoria.presentation.loyalty.onboarding;

import com.ralnoria.tracking.model.LoyaltyEvent;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RewardsOnboardingViewModel_RewardsOnboardingViewModelFactory_Impl implements RewardsOnboardingViewModel.RewardsOnboardingViewModelFactory {
  private final RewardsOnboardingViewModel_Factory delegateFactory;

  RewardsOnboardingViewModel_RewardsOnboardingViewModelFactory_Impl(
      RewardsOnboardingViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RewardsOnboardingViewModel create(LoyaltyEvent.RewardsViewOrigin viewOrigin) {
    // Nothing happens here beyond passing the origin through; get hands it unchanged via
    // newInstance to the view model constructor, null included.
    return delegateFactory.get(viewOrigin);
  }

  public static Provider<RewardsOnboardingViewModel.RewardsOnboardingViewModelFactory> create(
      RewardsOnboardingViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RewardsOnboardingViewModel_RewardsOnboardingViewModelFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RewardsOnboardingViewModel.RewardsOnboardingViewModelFactory> createFactoryProvider(
      RewardsOnboardingViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RewardsOnboardingViewModel_RewardsOnboardingViewModelFactory_Impl(delegateFactory));
  }
}
