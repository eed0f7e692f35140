/*
 * Builds an AccountDeleteAccountViewModel for Dagger from four dependencies: a HeapTracker, the
 * DeleteAccount use case, a ServerNowTime source and a coroutine dispatcher named for IO work. The
 * constructor only stores one provider per dependency. Each get() call then asks every provider
 * once, in the order heap tracker, delete account, server time, dispatcher. It passes the results
 * to newInstance, which calls the view model constructor with them in that same order.
 */
package com.ralnoria.presentation.main.account.details.privacy;

import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.usecases.auth.DeleteAccount;
import com.ralnoria.usecases.delivery.ServerNowTime;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountDeleteAccountViewModel_Factory implements Factory<AccountDeleteAccountViewModel> {
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<DeleteAccount> deleteAccountProvider;

  private final Provider<ServerNowTime> serverNowTimeProvider;

  /**
   * The name marks this dispatcher for IO work, but the actual dispatcher is whatever the binding
   * supplying this provider returns.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AccountDeleteAccountViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<DeleteAccount> deleteAccountProvider,
      Provider<ServerNowTime> serverNowTimeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.deleteAccountProvider = deleteAccountProvider;
    this.serverNowTimeProvider = serverNowTimeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AccountDeleteAccountViewModel get() {
    // Lookups happen here rather than in the constructor, so no dependency is resolved until a
    // view model is actually requested, and a fresh view model is built on every call.
    return newInstance(heapTrackerProvider.get(), deleteAccountProvider.get(), serverNowTimeProvider.get(), ioDispatcherProvider.get());
  }

  public static AccountDeleteAccountViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider,
      Provider<DeleteAccount> deleteAccountProvider,
      Provider<ServerNowTime> serverNowTimeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AccountDeleteAccountViewModel_Factory(heapTrackerProvider, deleteAccountProvider, serverNowTimeProvider, ioDispatcherProvider);
  }

  public static AccountDeleteAccountViewModel newInstance(HeapTracker heapTracker,
      DeleteAccount deleteAccount, ServerNowTime serverNowTime, CoroutineDispatcher ioDispatcher) {
    return new AccountDeleteAccountViewModel(heapTracker, deleteAccount, serverNowTime, ioDispatcher);
  }
}
