/*
 * Dagger factory for GetLoyaltyMembershipId, which needs two dependencies: an AuthRepository and a
 * GetRewardsFeatureFlag use case. create stores a provider for each. Each get call reads both
 * providers and passes the values to newInstance, which calls the constructor in that order,
 * repository first.
 */
package com.ralnoria.usecases.auth;

import com.ralnoria.repository.AuthRepository;
import com.ralnoria.usecases.remote_configuration.feature_flags.GetRewardsFeatureFlag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLoyaltyMembershipId_Factory implements Factory<GetLoyaltyMembershipId> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<GetRewardsFeatureFlag> getRewardsFeatureFlagProvider;

  public GetLoyaltyMembershipId_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<GetRewardsFeatureFlag> getRewardsFeatureFlagProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.getRewardsFeatureFlagProvider = getRewardsFeatureFlagProvider;
  }

  @Override
  public GetLoyaltyMembershipId get() {
    // Both providers are read on every call, so a new GetLoyaltyMembershipId is built each time.
    // Whether its dependencies are shared depends on the providers' scopes.
    return newInstance(authRepositoryProvider.get(), getRewardsFeatureFlagProvider.get());
  }

  public static GetLoyaltyMembershipId_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<GetRewardsFeatureFlag> getRewardsFeatureFlagProvider) {
    return new GetLoyaltyMembershipId_Factory(authRepositoryProvider, getRewardsFeatureFlagProvider);
  }

  public static GetLoyaltyMembershipId newInstance(AuthRepository authRepository,
      GetRewardsFeatureFlag getRewardsFeatureFlag) {
    return new GetLoyaltyMembershipId(authRepository, getRewardsFeatureFlag);
  }
}
