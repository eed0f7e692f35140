/*
 * Builds RewardsOnboardingPageFactory instances for injection from a Context, the
 * GetJoinRewardsData use case and a PriceFormatter. Each provider is stored as given; get resolves
 * all three on every call and forwards them to newInstance, which runs the constructor, and create
 * returns a new factory per call.
 */
package com.ralnoria.presentation.loyalty.onboarding;

import android.content.Context;

import com.ralnoria.loyalty.usecase.GetJoinRewardsData;
import com.ralnoria.presentation.common.price.PriceFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsOnboardingPageFactory_Factory implements Factory<RewardsOnboardingPageFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<GetJoinRewardsData> getJoinRewardsDataProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public RewardsOnboardingPageFactory_Factory(Provider<Context> contextProvider,
      Provider<GetJoinRewardsData> getJoinRewardsDataProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.contextProvider = contextProvider;
    this.getJoinRewardsDataProvider = getJoinRewardsDataProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public RewardsOnboardingPageFactory get() {
    // Providers are resolved in constructor order: context, then the use case, then the formatter.
    return newInstance(contextProvider.get(), getJoinRewardsDataProvider.get(), priceFormatterProvider.get());
  }

  public static RewardsOnboardingPageFactory_Factory create(Provider<Context> contextProvider,
      Provider<GetJoinRewardsData> getJoinRewardsDataProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new RewardsOnboardingPageFactory_Factory(contextProvider, getJoinRewardsDataProvider, priceFormatterProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the page factory without going
   * through any providers.
   */
  public static RewardsOnboardingPageFactory newInstance(Context context,
      GetJoinRewardsData getJoinRewardsData, PriceFormatter priceFormatter) {
    return new RewardsOnboardingPageFactory(context, getJoinRewardsData, priceFormatter);
  }
}
