/*
 * Builds OnboardingScreenViewModel instances for the dependency graph. The model takes no
 * dependencies, so one shared factory is enough, and each get() call constructs a fresh model.
 */
package com.ralnoria.presentation.onboarding;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnboardingScreenViewModel_Factory implements Factory<OnboardingScreenViewModel> {
  @Override
  public OnboardingScreenViewModel get() {
    return newInstance();
  }

  public static OnboardingScreenViewModel_Factory create() {
    // The holder class is loaded on first access, so JVM class initialization creates the single
    // factory lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingScreenViewModel newInstance() {
    return new OnboardingScreenViewModel();
  }

  private static final class InstanceHolder {
    private static final OnboardingScreenViewModel_Factory INSTANCE = new OnboardingScreenViewModel_Factory();
  }
}
