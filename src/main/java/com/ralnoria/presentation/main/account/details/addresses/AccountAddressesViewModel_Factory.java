/*
 * Builds AccountAddressesViewModel instances from three providers. The constructor stores the
 * providers, get() takes one value from each and passes them to newInstance, and newInstance calls
 * the view model constructor. create wraps the providers in a new factory, and newInstance accepts
 * ready values directly. The order recipients use case, IO dispatcher, heap tracker is the same at
 * every step, so a new dependency must be added at the same position in all the signatures and in
 * both calls.
 */
package com.ralnoria.presentation.main.account.details.addresses;

import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.usecases.recipient.GetRecipients;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountAddressesViewModel_Factory implements Factory<AccountAddressesViewModel> {
  private final Provider<GetRecipients> getRecipientsProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<HeapTracker> heapTrackerProvider;

  public AccountAddressesViewModel_Factory(Provider<GetRecipients> getRecipientsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HeapTracker> heapTrackerProvider) {
    this.getRecipientsProvider = getRecipientsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.heapTrackerProvider = heapTrackerProvider;
  }

  @Override
  public AccountAddressesViewModel get() {
    // Each call draws fresh values from the providers, so any sharing of instances comes from the
    // providers' own scopes.
    return newInstance(getRecipientsProvider.get(), ioDispatcherProvider.get(), heapTrackerProvider.get());
  }

  public static AccountAddressesViewModel_Factory create(
      Provider<GetRecipients> getRecipientsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HeapTracker> heapTrackerProvider) {
    return new AccountAddressesViewModel_Factory(getRecipientsProvider, ioDispatcherProvider, heapTrackerProvider);
  }

  public static AccountAddressesViewModel newInstance(GetRecipients getRecipients,
      CoroutineDispatcher ioDispatcher, HeapTracker heapTracker) {
    return new AccountAddressesViewModel(getRecipients, ioDispatcher, heapTracker);
  }
}
