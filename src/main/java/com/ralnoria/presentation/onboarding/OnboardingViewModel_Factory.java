/*
 * Creates OnboardingViewModel instances. On each get() call it pulls a HeapTracker from the stored
 * provider and passes it to the model constructor.
 */
package com.ralnoria.presentation.onboarding;

import com.ralnoria.presentation.heap.tracker.HeapTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<HeapTracker> heapTrackerProvider;

  // The provider is stored rather than resolved, so the tracker is looked up only when a model is
  // built.
  public OnboardingViewModel_Factory(Provider<HeapTracker> heapTrackerProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
  }

  @Override
  public OnboardingViewModel get() {
    return newInstance(heapTrackerProvider.get());
  }

  public static OnboardingViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider) {
    // Each call makes a new factory bound to the given provider; nothing is cached.
    return new OnboardingViewModel_Factory(heapTrackerProvider);
  }

  public static OnboardingViewModel newInstance(HeapTracker heapTracker) {
    return new OnboardingViewModel(heapTracker);
  }
}
