/*
 * Builds SignViewModel instances for dependency injection by holding one Provider per constructor
 * dependency and pulling a value from each when asked. The static create wraps the six providers
 * in a factory, get resolves them all and passes them on, and newInstance is the plain constructor
 * call that both paths end in. Whether a provider hands back a shared or a fresh dependency
 * depends on how it was bound, not on this class.
 */
package com.ralnoria.presentation.auth;

import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.usecases.auth.Logout;
import com.ralnoria.usecases.orders.ClearActiveOrdersFetchDate;
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SignViewModel_Factory implements Factory<SignViewModel> {
  // Each provider is stored unresolved, so no dependency is built until get runs.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  private final Provider<ClearActiveOrdersFetchDate> clearActiveOrdersFetchDateUseCaseProvider;

  private final Provider<Logout> logoutUseCaseProvider;

  private final Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider;

  public SignViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HeapTracker> heapTrackerProvider, Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<ClearActiveOrdersFetchDate> clearActiveOrdersFetchDateUseCaseProvider,
      Provider<Logout> logoutUseCaseProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.clearActiveOrdersFetchDateUseCaseProvider = clearActiveOrdersFetchDateUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.isNewCheckoutEnabledUseCaseProvider = isNewCheckoutEnabledUseCaseProvider;
  }

  @Override
  public SignViewModel get() {
    // Every call asks all six providers again and builds a new SignViewModel, so two calls give
    // two distinct view models; the argument order must match SignViewModel's constructor exactly:
    // dispatcher, tracker, state helper, clear-date use case, logout use case, new-checkout use
    // case.
    return newInstance(ioDispatcherProvider.get(), heapTrackerProvider.get(), heapStateHelperProvider.get(), clearActiveOrdersFetchDateUseCaseProvider.get(), logoutUseCaseProvider.get(), isNewCheckoutEnabledUseCaseProvider.get());
  }

  // Static entry point that only stores the providers; nothing is resolved here.
  public static SignViewModel_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HeapTracker> heapTrackerProvider, Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<ClearActiveOrdersFetchDate> clearActiveOrdersFetchDateUseCaseProvider,
      Provider<Logout> logoutUseCaseProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider) {
    return new SignViewModel_Factory(ioDispatcherProvider, heapTrackerProvider, heapStateHelperProvider, clearActiveOrdersFetchDateUseCaseProvider, logoutUseCaseProvider, isNewCheckoutEnabledUseCaseProvider);
  }

  // Lets callers that already hold the dependencies build the view model without any providers.
  public static SignViewModel newInstance(CoroutineDispatcher ioDispatcher,
      HeapTracker heapTracker, HeapStateHelper heapStateHelper,
      ClearActiveOrdersFetchDate clearActiveOrdersFetchDateUseCase, Logout logoutUseCase,
      IsNewCheckoutEnabled isNewCheckoutEnabledUseCase) {
    return new SignViewModel(ioDispatcher, heapTracker, heapStateHelper, clearActiveOrdersFetchDateUseCase, logoutUseCase, isNewCheckoutEnabledUseCase);
  }
}
