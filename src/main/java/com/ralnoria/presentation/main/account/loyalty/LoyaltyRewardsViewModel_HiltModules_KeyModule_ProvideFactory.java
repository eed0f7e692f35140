/*
 * Supplies the Boolean for KeyModule's map entry by delegating to KeyModule.provide, which always
 * returns true. The factory holds no state, so one shared instance serves every caller.
 */
package com.ralnoria.presentation.main.account.loyalty;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class LoyaltyRewardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoyaltyRewardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance on every call; the nested holder class is loaded on first use, so
    // that instance is created lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  // Static so callers can get the value without a factory instance; it always yields true.
  public static boolean provide() {
    return LoyaltyRewardsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LoyaltyRewardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoyaltyRewardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
