/*
 * Builds AccountCardsViewModel from a single HeapTracker provider. get() takes one tracker from
 * the provider and passes it to newInstance, which calls the constructor. create wraps a given
 * provider in a new factory.
 */
package com.ralnoria.presentation.main.account.details.cards;

import com.ralnoria.presentation.heap.tracker.HeapTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountCardsViewModel_Factory implements Factory<AccountCardsViewModel> {
  private final Provider<HeapTracker> heapTrackerProvider;

  public AccountCardsViewModel_Factory(Provider<HeapTracker> heapTrackerProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
  }

  @Override
  public AccountCardsViewModel get() {
    // The provider is asked again on every call, so whether trackers are shared depends on the
    // provider's scope.
    return newInstance(heapTrackerProvider.get());
  }

  public static AccountCardsViewModel_Factory create(
      Provider<HeapTracker> heapTrackerProvider) {
    return new AccountCardsViewModel_Factory(heapTrackerProvider);
  }

  public static AccountCardsViewModel newInstance(HeapTracker heapTracker) {
    return new AccountCardsViewModel(heapTracker);
  }
}
