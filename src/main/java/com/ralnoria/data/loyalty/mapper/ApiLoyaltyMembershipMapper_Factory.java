/*
 * Makes ApiLoyaltyMembershipMapper objects with no inputs; create hands out one shared factory,
 * and each get builds a fresh mapper.
 */
package com.ralnoria.data.loyalty.mapper;

import dagger.internal.Factory;

public final class ApiLoyaltyMembershipMapper_Factory implements Factory<ApiLoyaltyMembershipMapper> {
  @Override
  public ApiLoyaltyMembershipMapper get() {
    return newInstance();
  }

  public static ApiLoyaltyMembershipMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiLoyaltyMembershipMapper newInstance() {
    return new ApiLoyaltyMembershipMapper();
  }

  /**
   * The holder class is loaded on first use of create, which gives lazy, thread-safe creation of
   * the single factory.
   */
  private static final class InstanceHolder {
    private static final ApiLoyaltyMembershipMapper_Factory INSTANCE = new ApiLoyaltyMembershipMapper_Factory();
  }
}
