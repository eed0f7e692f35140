/*
 * Makes ApiLoyaltyRewardMapper objects with no inputs; create returns one shared factory, and each
 * get builds a new mapper.
 */
package com.ralnoria.data.loyalty.mapper;

import dagger.internal.Factory;

public final class ApiLoyaltyRewardMapper_Factory implements Factory<ApiLoyaltyRewardMapper> {
  @Override
  public ApiLoyaltyRewardMapper get() {
    return newInstance();
  }

  public static ApiLoyaltyRewardMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiLoyaltyRewardMapper newInstance() {
    return new ApiLoyaltyRewardMapper();
  }

  /**
   * Loading this nested class on first access to INSTANCE creates the factory lazily and safely
   * across threads.
   */
  private static final class InstanceHolder {
    private static final ApiLoyaltyRewardMapper_Factory INSTANCE = new ApiLoyaltyRewardMapper_Factory();
  }
}
