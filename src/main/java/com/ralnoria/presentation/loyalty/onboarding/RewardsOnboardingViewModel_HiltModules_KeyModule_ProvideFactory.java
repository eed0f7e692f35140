/*
 * Wraps KeyModule.provide as a dagger Factory: create returns one shared instance created lazily
 * through the nested holder class, and get boxes the constant true that provide returns.
 */
package com.ralnoria.presentation.loyalty.onboarding;

import dagger.internal.Factory;

public final class RewardsOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RewardsOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RewardsOnboardingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RewardsOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RewardsOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
