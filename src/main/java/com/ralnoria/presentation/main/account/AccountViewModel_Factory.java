/*
 * Builds AccountViewModel instances for Dagger from three providers: a HeapTracker, a
 * CoroutineDispatcher for IO work and a RefreshUserInfo use case. create wraps the providers in a
 * factory. get pulls one value from each provider and hands them to newInstance, which calls the
 * view-model constructor directly.
 */
package com.ralnoria.presentation.main.account;

import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.usecases.auth.RefreshUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<RefreshUserInfo> refreshUserInfoUseCaseProvider;

  public AccountViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<RefreshUserInfo> refreshUserInfoUseCaseProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.refreshUserInfoUseCaseProvider = refreshUserInfoUseCaseProvider;
  }

  @Override
  public AccountViewModel get() {
    // Every call asks all three providers again and returns a new view model. Whether the
    // dependencies themselves are shared depends on how each provider is bound.
    return newInstance(heapTrackerProvider.get(), ioDispatcherProvider.get(), refreshUserInfoUseCaseProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<RefreshUserInfo> refreshUserInfoUseCaseProvider) {
    return new AccountViewModel_Factory(heapTrackerProvider, ioDispatcherProvider, refreshUserInfoUseCaseProvider);
  }

  /**
   * The arguments pass straight through in constructor order. Callers that already hold the
   * dependencies can use this without any providers.
   */
  public static AccountViewModel newInstance(HeapTracker heapTracker,
      CoroutineDispatcher ioDispatcher, RefreshUserInfo refreshUserInfoUseCase) {
    return new AccountViewModel(heapTracker, ioDispatcher, refreshUserInfoUseCase);
  }
}
