/*
 * Assembles RewardsOnboardingViewModel when one input, the view origin, is only known at creation
 * time. Seven dependencies arrive as providers and are held here, while the caller passes the
 * origin to get; get resolves every provider afresh and appends the origin as the last constructor
 * argument. This class has no zero-argument get, so it does not act as a plain dagger Factory; the
 * RewardsOnboardingViewModelFactory implementation in this package forwards its create(origin) to
 * get.
 */
package com.ralnoria.presentation.loyalty.onboarding;

import com.ralnoria.loyalty.usecase.CreateLoyaltyMembership;
import com.ralnoria.loyalty.usecase.GetLoyaltyWelcomePoints;
import com.ralnoria.tracking.model.LoyaltyEvent;
import com.ralnoria.tracking.usecase.TrackEvent;
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RewardsOnboardingViewModel_Factory {
  private final Provider<GetLoyaltyWelcomePoints> getLoyaltyWelcomePointsProvider;

  private final Provider<CreateLoyaltyMembership> createLoyaltyMembershipProvider;

  private final Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider;

  private final Provider<VideoPlayerFactory> videoPlayerFactoryProvider;

  private final Provider<RewardsOnboardingPageFactory> rewardsOnboardingPageFactoryProvider;

  /**
   * Supplies the dispatcher passed as ioDispatcher, sixth in the constructor, just before the
   * event tracker and the origin.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<TrackEvent> trackEventProvider;

  public RewardsOnboardingViewModel_Factory(
      Provider<GetLoyaltyWelcomePoints> getLoyaltyWelcomePointsProvider,
      Provider<CreateLoyaltyMembership> createLoyaltyMembershipProvider,
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<VideoPlayerFactory> videoPlayerFactoryProvider,
      Provider<RewardsOnboardingPageFactory> rewardsOnboardingPageFactoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.getLoyaltyWelcomePointsProvider = getLoyaltyWelcomePointsProvider;
    this.createLoyaltyMembershipProvider = createLoyaltyMembershipProvider;
    this.getLoyaltyMembershipIdProvider = getLoyaltyMembershipIdProvider;
    this.videoPlayerFactoryProvider = videoPlayerFactoryProvider;
    this.rewardsOnboardingPageFactoryProvider = rewardsOnboardingPageFactoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * The origin is taken per call rather than injected, so create(originA) and create(originB)
   * yield two view models built from the same providers but carrying different origins.
   */
  public RewardsOnboardingViewModel get(LoyaltyEvent.RewardsViewOrigin origin) {
    return newInstance(getLoyaltyWelcomePointsProvider.get(), createLoyaltyMembershipProvider.get(), getLoyaltyMembershipIdProvider.get(), videoPlayerFactoryProvider.get(), rewardsOnboardingPageFactoryProvider.get(), ioDispatcherProvider.get(), trackEventProvider.get(), origin);
  }

  /**
   * Returns a new factory on each call, so several factory instances can wrap the same providers.
   */
  public static RewardsOnboardingViewModel_Factory create(
      Provider<GetLoyaltyWelcomePoints> getLoyaltyWelcomePointsProvider,
      Provider<CreateLoyaltyMembership> createLoyaltyMembershipProvider,
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<VideoPlayerFactory> videoPlayerFactoryProvider,
      Provider<RewardsOnboardingPageFactory> rewardsOnboardingPageFactoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new RewardsOnboardingViewModel_Factory(getLoyaltyWelcomePointsProvider, createLoyaltyMembershipProvider, getLoyaltyMembershipIdProvider, videoPlayerFactoryProvider, rewardsOnboardingPageFactoryProvider, ioDispatcherProvider, trackEventProvider);
  }

  /**
   * Parameters follow the constructor exactly, seven dependencies and then the origin, and get
   * depends on that order when it forwards its values.
   */
  public static RewardsOnboardingViewModel newInstance(
      GetLoyaltyWelcomePoints getLoyaltyWelcomePoints,
      CreateLoyaltyMembership createLoyaltyMembership, GetLoyaltyMembershipId getLoyaltyMembershipId,
      VideoPlayerFactory videoPlayerFactory,
      RewardsOnboardingPageFactory rewardsOnboardingPageFactory, CoroutineDispatcher ioDispatcher,
      TrackEvent trackEvent, LoyaltyEvent.RewardsViewOrigin origin) {
    return new RewardsOnboardingViewModel(getLoyaltyWelcomePoints, createLoyaltyMembership, getLoyaltyMembershipId, videoPlayerFactory, rewardsOnboardingPageFactory, ioDispatcher, trackEvent, origin);
  }
}
