/*
 * Builds FavouritesViewModel instances for Dagger. The constructor, or the static create() that
 * wraps it, only stores four providers. Each get() call then pulls one value from every provider
 * and hands them to newInstance, which calls the view model constructor. No dependency is resolved
 * until get() runs, so the factory can be built before its dependencies are ready.
 */
package com.ralnoria.ui.menu;

import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FavouritesViewModel_Factory implements Factory<FavouritesViewModel> {
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Only the CoroutineDispatcher type is requested here; which dispatcher arrives is decided by
   * how the graph binds it, not by this class.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FavouritesViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.isNewCheckoutEnabledUseCaseProvider = isNewCheckoutEnabledUseCaseProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FavouritesViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in this order. Every
    // call queries them again, so whether two view models share a dependency depends on that
    // dependency's binding.
    return newInstance(heapTrackerProvider.get(), isNewCheckoutEnabledUseCaseProvider.get(), priceFormatterProvider.get(), ioDispatcherProvider.get());
  }

  public static FavouritesViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FavouritesViewModel_Factory(heapTrackerProvider, isNewCheckoutEnabledUseCaseProvider, priceFormatterProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model from already resolved values. The four parameter types all differ, so an
   * argument put in the wrong slot fails to compile instead of being wired wrongly.
   */
  public static FavouritesViewModel newInstance(HeapTracker heapTracker,
      IsNewCheckoutEnabled isNewCheckoutEnabledUseCase, PriceFormatter priceFormatter,
      CoroutineDispatcher ioDispatcher) {
    return new FavouritesViewModel(heapTracker, isNewCheckoutEnabledUseCase, priceFormatter, ioDispatcher);
  }
}
