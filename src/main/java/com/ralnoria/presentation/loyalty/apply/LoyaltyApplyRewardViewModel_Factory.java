/*
 * Creates LoyaltyApplyRewardViewModel objects for Dagger. The factory keeps providers for the
 * loyalty-points use case, the reward mapper and a coroutine dispatcher. get resolves all three,
 * left to right, and hands them to newInstance, which calls the view model constructor directly.
 */
package com.ralnoria.presentation.loyalty.apply;

import com.ralnoria.loyalty.usecase.GetLoyaltyPoints;
import com.ralnoria.presentation.loyalty.model.mapper.ViewLoyaltyRewardMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoyaltyApplyRewardViewModel_Factory implements Factory<LoyaltyApplyRewardViewModel> {
  private final Provider<GetLoyaltyPoints> getLoyaltyPointsProvider;

  private final Provider<ViewLoyaltyRewardMapper> viewLoyaltyRewardMapperProvider;

  /**
   * Passed as the view model's ioDispatcher argument; the binding behind this provider decides
   * which dispatcher that is.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LoyaltyApplyRewardViewModel_Factory(
      Provider<GetLoyaltyPoints> getLoyaltyPointsProvider,
      Provider<ViewLoyaltyRewardMapper> viewLoyaltyRewardMapperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getLoyaltyPointsProvider = getLoyaltyPointsProvider;
    this.viewLoyaltyRewardMapperProvider = viewLoyaltyRewardMapperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LoyaltyApplyRewardViewModel get() {
    // The providers are read anew on each call, so every view model gets whatever instances those
    // bindings yield at that moment.
    return newInstance(getLoyaltyPointsProvider.get(), viewLoyaltyRewardMapperProvider.get(), ioDispatcherProvider.get());
  }

  public static LoyaltyApplyRewardViewModel_Factory create(
      Provider<GetLoyaltyPoints> getLoyaltyPointsProvider,
      Provider<ViewLoyaltyRewardMapper> viewLoyaltyRewardMapperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LoyaltyApplyRewardViewModel_Factory(getLoyaltyPointsProvider, viewLoyaltyRewardMapperProvider, ioDispatcherProvider);
  }

  public static LoyaltyApplyRewardViewModel newInstance(GetLoyaltyPoints getLoyaltyPoints,
      ViewLoyaltyRewardMapper viewLoyaltyRewardMapper, CoroutineDispatcher ioDispatcher) {
    return new LoyaltyApplyRewardViewModel(getLoyaltyPoints, viewLoyaltyRewardMapper, ioDispatcher);
  }
}
