/*
 * Assembles a LoyaltyRepositoryImpl from six collaborators: the loyalty API, four API mappers and
 * a network error handler. Each collaborator comes from its own provider, held from construction
 * onward. On get, all six are resolved and handed to the static newInstance, which calls the
 * repository constructor directly. The static create is the usual way to build the factory, and
 * newInstance serves callers that already hold the six objects. The factory keeps no other state
 * and stores no repository, so every get returns a new instance.
 */
package com.ralnoria.data.loyalty;

import com.ralnoria.data.io.network.error.NetworkErrorHandler;
import com.ralnoria.data.loyalty.mapper.ApiLoyaltyMembershipMapper;
import com.ralnoria.data.loyalty.mapper.ApiLoyaltyRewardMapper;
import com.ralnoria.data.loyalty.mapper.ApiShippingCountryMapper;
import com.ralnoria.data.loyalty.mapper.ApiShippingCountryWelcomePointsMapper;
import com.ralnoria.monolith.apis.LoyaltyMonolithApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyRepositoryImpl_Factory implements Factory<LoyaltyRepositoryImpl> {
  private final Provider<LoyaltyMonolithApi> loyaltyApiProvider;

  private final Provider<ApiLoyaltyRewardMapper> apiLoyaltyRewardMapperProvider;

  private final Provider<ApiShippingCountryMapper> apiShippingCountryMapperProvider;

  private final Provider<ApiLoyaltyMembershipMapper> apiLoyaltyMembershipMapperProvider;

  private final Provider<ApiShippingCountryWelcomePointsMapper> apiShippingCountryWelcomePointsMapperProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  /**
   * Stores the providers without calling them, so building this factory triggers none of the
   * collaborators' creation; that happens only when get runs.
   */
  public LoyaltyRepositoryImpl_Factory(Provider<LoyaltyMonolithApi> loyaltyApiProvider,
      Provider<ApiLoyaltyRewardMapper> apiLoyaltyRewardMapperProvider,
      Provider<ApiShippingCountryMapper> apiShippingCountryMapperProvider,
      Provider<ApiLoyaltyMembershipMapper> apiLoyaltyMembershipMapperProvider,
      Provider<ApiShippingCountryWelcomePointsMapper> apiShippingCountryWelcomePointsMapperProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider) {
    this.loyaltyApiProvider = loyaltyApiProvider;
    this.apiLoyaltyRewardMapperProvider = apiLoyaltyRewardMapperProvider;
    this.apiShippingCountryMapperProvider = apiShippingCountryMapperProvider;
    this.apiLoyaltyMembershipMapperProvider = apiLoyaltyMembershipMapperProvider;
    this.apiShippingCountryWelcomePointsMapperProvider = apiShippingCountryWelcomePointsMapperProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public LoyaltyRepositoryImpl get() {
    // The six providers are resolved left to right on every call, in the same order as the
    // newInstance parameters; reordering the arguments there must be matched here or the wrong
    // objects reach the constructor.
    return newInstance(loyaltyApiProvider.get(), apiLoyaltyRewardMapperProvider.get(), apiShippingCountryMapperProvider.get(), apiLoyaltyMembershipMapperProvider.get(), apiShippingCountryWelcomePointsMapperProvider.get(), networkErrorHandlerProvider.get());
  }

  public static LoyaltyRepositoryImpl_Factory create(
      Provider<LoyaltyMonolithApi> loyaltyApiProvider,
      Provider<ApiLoyaltyRewardMapper> apiLoyaltyRewardMapperProvider,
      Provider<ApiShippingCountryMapper> apiShippingCountryMapperProvider,
      Provider<ApiLoyaltyMembershipMapper> apiLoyaltyMembershipMapperProvider,
      Provider<ApiShippingCountryWelcomePointsMapper> apiShippingCountryWelcomePointsMapperProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider) {
    return new LoyaltyRepositoryImpl_Factory(loyaltyApiProvider, apiLoyaltyRewardMapperProvider, apiShippingCountryMapperProvider, apiLoyaltyMembershipMapperProvider, apiShippingCountryWelcomePointsMapperProvider, networkErrorHandlerProvider);
  }

  /**
   * Passes its arguments straight to the LoyaltyRepositoryImpl constructor in the given order,
   * with no null checks of its own.
   */
  public static LoyaltyRepositoryImpl newInstance(LoyaltyMonolithApi loyaltyApi,
      ApiLoyaltyRewardMapper apiLoyaltyRewardMapper,
      ApiShippingCountryMapper apiShippingCountryMapper,
      ApiLoyaltyMembershipMapper apiLoyaltyMembershipMapper,
      ApiShippingCountryWelcomePointsMapper apiShippingCountryWelcomePointsMapper,
      NetworkErrorHandler networkErrorHandler) {
    return new LoyaltyRepositoryImpl(loyaltyApi, apiLoyaltyRewardMapper, apiShippingCountryMapper, apiLoyaltyMembershipMapper, apiShippingCountryWelcomePointsMapper, networkErrorHandler);
  }
}
