/*
 * Dagger factory that builds ResetPasswordViewModel from two providers, a HeapTracker and a
 * HeapStateHelper. create stores both providers. Each get call reads one value from each provider
 * and passes them to newInstance, which calls the constructor in that same argument order.
 */
package com.ralnoria.ui.signup;

import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  public ResetPasswordViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    // Providers are read on every call, so whether two view models share a tracker or helper
    // depends on how those providers are scoped.
    return newInstance(heapTrackerProvider.get(), heapStateHelperProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider) {
    return new ResetPasswordViewModel_Factory(heapTrackerProvider, heapStateHelperProvider);
  }

  /**
   * Usable without providers when the caller already holds both dependencies.
   */
  public static ResetPasswordViewModel newInstance(HeapTracker heapTracker,
      HeapStateHelper heapStateHelper) {
    return new ResetPasswordViewModel(heapTracker, heapStateHelper);
  }
}
