/*
 * Builds LoyaltyJoinRewardsViewModel instances for dependency injection. The factory keeps one
 * Provider per constructor dependency; get pulls a value from every provider on each call and
 * passes them to newInstance, which calls the constructor directly. create is the static way to
 * assemble the factory, and newInstance also lets callers that already hold the dependencies skip
 * the providers.
 */
package com.ralnoria.presentation.loyalty.join;

import com.ralnoria.loyalty.usecase.CreateLoyaltyMembership;
import com.ralnoria.loyalty.usecase.GetJoinRewardsData;
import com.ralnoria.loyalty.usecase.GetLoyaltyPoints;
import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.tracking.usecase.TrackEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoyaltyJoinRewardsViewModel_Factory implements Factory<LoyaltyJoinRewardsViewModel> {
  private final Provider<GetJoinRewardsData> getJoinRewardsDataProvider;

  private final Provider<CreateLoyaltyMembership> createLoyaltyMembershipProvider;

  private final Provider<GetLoyaltyPoints> getLoyaltyPointsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Supplies the CoroutineDispatcher handed to the view model as its ioDispatcher argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LoyaltyJoinRewardsViewModel_Factory(
      Provider<GetJoinRewardsData> getJoinRewardsDataProvider,
      Provider<CreateLoyaltyMembership> createLoyaltyMembershipProvider,
      Provider<GetLoyaltyPoints> getLoyaltyPointsProvider, Provider<TrackEvent> trackEventProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getJoinRewardsDataProvider = getJoinRewardsDataProvider;
    this.createLoyaltyMembershipProvider = createLoyaltyMembershipProvider;
    this.getLoyaltyPointsProvider = getLoyaltyPointsProvider;
    this.trackEventProvider = trackEventProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LoyaltyJoinRewardsViewModel get() {
    // All six providers are resolved on every call, in constructor order, so whether two view
    // models share a dependency depends on how each provider is scoped, not on this factory.
    return newInstance(getJoinRewardsDataProvider.get(), createLoyaltyMembershipProvider.get(), getLoyaltyPointsProvider.get(), trackEventProvider.get(), priceFormatterProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Returns a new factory on each call rather than a cached one, unlike the dependency-free
   * factories that hand out a single held instance.
   */
  public static LoyaltyJoinRewardsViewModel_Factory create(
      Provider<GetJoinRewardsData> getJoinRewardsDataProvider,
      Provider<CreateLoyaltyMembership> createLoyaltyMembershipProvider,
      Provider<GetLoyaltyPoints> getLoyaltyPointsProvider, Provider<TrackEvent> trackEventProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LoyaltyJoinRewardsViewModel_Factory(getJoinRewardsDataProvider, createLoyaltyMembershipProvider, getLoyaltyPointsProvider, trackEventProvider, priceFormatterProvider, ioDispatcherProvider);
  }

  /**
   * Argument order mirrors the LoyaltyJoinRewardsViewModel constructor, and get relies on that
   * same order when it forwards the provider values.
   */
  public static LoyaltyJoinRewardsViewModel newInstance(GetJoinRewardsData getJoinRewardsData,
      CreateLoyaltyMembership createLoyaltyMembership, GetLoyaltyPoints getLoyaltyPoints,
      TrackEvent trackEvent, PriceFormatter priceFormatter, CoroutineDispatcher ioDispatcher) {
    return new LoyaltyJoinRewardsViewModel(getJoinRewardsData, createLoyaltyMembership, getLoyaltyPoints, trackEvent, priceFormatter, ioDispatcher);
  }
}
