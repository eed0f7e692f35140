/*
 * Builds FilterBarViewModel for Dagger from three providers: a HeapTracker, a coroutine dispatcher
 * for IO work and the IsNewCheckoutEnabled use case. get asks each provider again on every call,
 * so each view model receives whatever those providers hand out. create builds the factory and
 * newInstance builds the view model directly from the given values.
 */
package com.ralnoria.ui.custom;

import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FilterBarViewModel_Factory implements Factory<FilterBarViewModel> {
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider;

  public FilterBarViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.isNewCheckoutEnabledUseCaseProvider = isNewCheckoutEnabledUseCaseProvider;
  }

  @Override
  public FilterBarViewModel get() {
    // Providers are read in the constructor's parameter order: tracker, then dispatcher, then use
    // case.
    return newInstance(heapTrackerProvider.get(), ioDispatcherProvider.get(), isNewCheckoutEnabledUseCaseProvider.get());
  }

  public static FilterBarViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider) {
    return new FilterBarViewModel_Factory(heapTrackerProvider, ioDispatcherProvider, isNewCheckoutEnabledUseCaseProvider);
  }

  public static FilterBarViewModel newInstance(HeapTracker heapTracker,
      CoroutineDispatcher ioDispatcher, IsNewCheckoutEnabled isNewCheckoutEnabledUseCase) {
    return new FilterBarViewModel(heapTracker, ioDispatcher, isNewCheckoutEnabledUseCase);
  }
}
