/*
 * Builds LoyaltyRewardsViewModel instances from ten dependency providers. The providers are handed
 * in once, through the constructor or the static create method, and kept in final fields. Each get
 * call then pulls one value from every provider in a fixed order and passes them to newInstance,
 * which calls the view model constructor. newInstance can also be called directly with ready
 * values, skipping the providers. The argument order in the constructor, create, get and
 * newInstance must stay in step with the view model constructor, because two arguments share the
 * CoroutineDispatcher type and a swap between them would still compile.
 */
package com.ralnoria.presentation.main.account.loyalty;

import com.ralnoria.loyalty.usecase.GetLoyaltyPoints;
import com.ralnoria.presentation.common.flags.FeatureDescription;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.loyalty.model.mapper.ViewLoyaltyRewardMapper;
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry;
import com.ralnoria.usecases.auth.GetBirthday;
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId;
import com.ralnoria.usecases.remote_configuration.feature_flags.GetRewardsFeatureFlag;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class LoyaltyRewardsViewModel_Factory implements Factory<LoyaltyRewardsViewModel> {
  private final Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider;

  // The I/O and main dispatchers share one type, so only their position tells them apart;
  // exchanging this provider with mainDispatcherProvider in any argument list would compile and
  // hand the view model the wrong dispatcher.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<GetLoyaltyPoints> getLoyaltyPointsProvider;

  private final Provider<ViewLoyaltyRewardMapper> viewLoyaltyRewardMapperProvider;

  private final Provider<GetBirthday> getBirthdayProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  private final Provider<FeatureDescription> localFeatureFlagsProvider;

  private final Provider<GetRewardsFeatureFlag> getRewardsFeatureFlagProvider;

  private final Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider;

  // Only stores the providers; none of them is called until get runs, so no dependency is resolved
  // when the factory is built.
  public LoyaltyRewardsViewModel_Factory(
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<GetLoyaltyPoints> getLoyaltyPointsProvider,
      Provider<ViewLoyaltyRewardMapper> viewLoyaltyRewardMapperProvider,
      Provider<GetBirthday> getBirthdayProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<FeatureDescription> localFeatureFlagsProvider,
      Provider<GetRewardsFeatureFlag> getRewardsFeatureFlagProvider,
      Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider) {
    this.getLoyaltyMembershipIdProvider = getLoyaltyMembershipIdProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.getLoyaltyPointsProvider = getLoyaltyPointsProvider;
    this.viewLoyaltyRewardMapperProvider = viewLoyaltyRewardMapperProvider;
    this.getBirthdayProvider = getBirthdayProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.localFeatureFlagsProvider = localFeatureFlagsProvider;
    this.getRewardsFeatureFlagProvider = getRewardsFeatureFlagProvider;
    this.getCurrentShippingCountryProvider = getCurrentShippingCountryProvider;
  }

  @Override
  public LoyaltyRewardsViewModel get() {
    // Each call invokes get on all ten providers, in constructor parameter order, and returns a
    // new view model; whether the dependencies inside it are new or shared depends on each
    // provider's scoping.
    return newInstance(getLoyaltyMembershipIdProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), getLoyaltyPointsProvider.get(), viewLoyaltyRewardMapperProvider.get(), getBirthdayProvider.get(), heapStateHelperProvider.get(), localFeatureFlagsProvider.get(), getRewardsFeatureFlagProvider.get(), getCurrentShippingCountryProvider.get());
  }

  // Static counterpart to the constructor; it does no caching, so each call returns a distinct
  // factory around the same providers.
  public static LoyaltyRewardsViewModel_Factory create(
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<GetLoyaltyPoints> getLoyaltyPointsProvider,
      Provider<ViewLoyaltyRewardMapper> viewLoyaltyRewardMapperProvider,
      Provider<GetBirthday> getBirthdayProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<FeatureDescription> localFeatureFlagsProvider,
      Provider<GetRewardsFeatureFlag> getRewardsFeatureFlagProvider,
      Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider) {
    return new LoyaltyRewardsViewModel_Factory(getLoyaltyMembershipIdProvider, ioDispatcherProvider, mainDispatcherProvider, getLoyaltyPointsProvider, viewLoyaltyRewardMapperProvider, getBirthdayProvider, heapStateHelperProvider, localFeatureFlagsProvider, getRewardsFeatureFlagProvider, getCurrentShippingCountryProvider);
  }

  // Takes dependencies that are already resolved and forwards them unchanged, in the same order,
  // to the LoyaltyRewardsViewModel constructor; any null handling is left to that constructor.
  public static LoyaltyRewardsViewModel newInstance(
      GetLoyaltyMembershipId getLoyaltyMembershipId, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher, GetLoyaltyPoints getLoyaltyPoints,
      ViewLoyaltyRewardMapper viewLoyaltyRewardMapper, GetBirthday getBirthday,
      HeapStateHelper heapStateHelper, FeatureDescription localFeatureFlags,
      GetRewardsFeatureFlag getRewardsFeatureFlag,
      GetCurrentShippingCountry getCurrentShippingCountry) {
    return new LoyaltyRewardsViewModel(getLoyaltyMembershipId, ioDispatcher, mainDispatcher, getLoyaltyPoints, viewLoyaltyRewardMapper, getBirthday, heapStateHelper, localFeatureFlags, getRewardsFeatureFlag, getCurrentShippingCountry);
  }
}
