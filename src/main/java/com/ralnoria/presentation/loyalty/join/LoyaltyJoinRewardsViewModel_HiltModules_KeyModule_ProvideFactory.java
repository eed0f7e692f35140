/*
 * Wraps KeyModule.provide as a dagger Factory: create returns one shared instance created lazily
 * through the nested holder class, and get boxes the constant true that provide returns.
 */
package com.ralnoria.presentation.loyalty.join;

import dagger.internal.Factory;

public final class LoyaltyJoinRewardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoyaltyJoinRewardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoyaltyJoinRewardsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LoyaltyJoinRewardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoyaltyJoinRewardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
