/*
 * Builds an AccountCreditViewModel for Dagger. On each call, get() asks the stored provider for a
 * HeapTracker and passes it to newInstance, so every call returns a new view model.
 */
package com.ralnoria.presentation.main.account.details.credit;

import com.ralnoria.presentation.heap.tracker.HeapTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountCreditViewModel_Factory implements Factory<AccountCreditViewModel> {
  private final Provider<HeapTracker> heapTrackerProvider;

  public AccountCreditViewModel_Factory(Provider<HeapTracker> heapTrackerProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
  }

  @Override
  public AccountCreditViewModel get() {
    return newInstance(heapTrackerProvider.get());
  }

  public static AccountCreditViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider) {
    return new AccountCreditViewModel_Factory(heapTrackerProvider);
  }

  /**
   * Calls the constructor directly without any provider, so a caller that already holds a
   * HeapTracker can build the view model without the factory.
   */
  public static AccountCreditViewModel newInstance(HeapTracker heapTracker) {
    return new AccountCreditViewModel(heapTracker);
  }
}
