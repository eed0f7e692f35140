/*
 * Builds an AccountPrivacyViewModel for Dagger. On each call, get() fetches a HeapTracker from the
 * stored provider and passes it to newInstance, so every call constructs a new view model.
 */
package com.ralnoria.presentation.main.account.details.privacy;

import com.ralnoria.presentation.heap.tracker.HeapTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPrivacyViewModel_Factory implements Factory<AccountPrivacyViewModel> {
  private final Provider<HeapTracker> heapTrackerProvider;

  public AccountPrivacyViewModel_Factory(Provider<HeapTracker> heapTrackerProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
  }

  @Override
  public AccountPrivacyViewModel get() {
    return newInstance(heapTrackerProvider.get());
  }

  public static AccountPrivacyViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider) {
    return new AccountPrivacyViewModel_Factory(heapTrackerProvider);
  }

  /**
   * Constructs the view model directly from a HeapTracker with no provider involved, so a caller
   * holding one can skip the factory.
   */
  public static AccountPrivacyViewModel newInstance(HeapTracker heapTracker) {
    return new AccountPrivacyViewModel(heapTracker);
  }
}
