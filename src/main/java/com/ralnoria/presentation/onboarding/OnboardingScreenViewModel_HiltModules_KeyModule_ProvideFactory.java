/*
 * Supplies the boolean key-set entry for OnboardingScreenViewModel as a Factory. Every call is
 * passed on to KeyModule.provide, which always returns true.
 */
package com.ralnoria.presentation.onboarding;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnboardingScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnboardingScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one lazily created shared factory, which works because the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Static entry point, so callers can get the value without a factory instance.
    return OnboardingScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OnboardingScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
