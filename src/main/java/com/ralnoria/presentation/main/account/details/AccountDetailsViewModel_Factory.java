/*
 * Builds AccountDetailsViewModel instances from four providers. The constructor stores the
 * providers, get() takes one value from each and hands them to newInstance, and newInstance calls
 * the view model constructor. create wraps a given set of providers in a new factory, and
 * newInstance can also be called directly with values already in hand. The arguments go in the
 * same order at every step: logout use case, IO dispatcher, heap tracker, then price formatter. A
 * new dependency therefore has to be added at the same position in the constructor, create,
 * newInstance and both calls.
 */
package com.ralnoria.presentation.main.account.details;

import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.usecases.auth.Logout;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountDetailsViewModel_Factory implements Factory<AccountDetailsViewModel> {
  private final Provider<Logout> logoutUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public AccountDetailsViewModel_Factory(Provider<Logout> logoutUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HeapTracker> heapTrackerProvider, Provider<PriceFormatter> priceFormatterProvider) {
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.heapTrackerProvider = heapTrackerProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public AccountDetailsViewModel get() {
    // Every call asks each provider again, so whether two view models share a dependency depends
    // on that provider's scope, not on this factory.
    return newInstance(logoutUseCaseProvider.get(), ioDispatcherProvider.get(), heapTrackerProvider.get(), priceFormatterProvider.get());
  }

  public static AccountDetailsViewModel_Factory create(
      Provider<Logout> logoutUseCaseProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HeapTracker> heapTrackerProvider, Provider<PriceFormatter> priceFormatterProvider) {
    return new AccountDetailsViewModel_Factory(logoutUseCaseProvider, ioDispatcherProvider, heapTrackerProvider, priceFormatterProvider);
  }

  public static AccountDetailsViewModel newInstance(Logout logoutUseCase,
      CoroutineDispatcher ioDispatcher, HeapTracker heapTracker, PriceFormatter priceFormatter) {
    return new AccountDetailsViewModel(logoutUseCase, ioDispatcher, heapTracker, priceFormatter);
  }
}
