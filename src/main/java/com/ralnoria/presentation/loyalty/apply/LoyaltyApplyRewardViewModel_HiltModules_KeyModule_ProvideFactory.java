/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. create returns one shared instance, and
 * get boxes the true result on each call.
 */
package com.ralnoria.presentation.loyalty.apply;

import dagger.internal.Factory;

public final class LoyaltyApplyRewardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoyaltyApplyRewardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoyaltyApplyRewardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built lazily the first time create reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final LoyaltyApplyRewardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoyaltyApplyRewardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
