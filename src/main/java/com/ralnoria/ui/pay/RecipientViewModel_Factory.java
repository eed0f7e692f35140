/*
 * Builds RecipientViewModel instances for Dagger. The constructor stores one Provider per
 * dependency. Each get() call pulls a value from all seven providers and passes them to
 * newInstance, which calls the view model constructor in the same parameter order. create() wraps
 * the same seven providers in a new factory, and newInstance can also be called directly with
 * objects the caller already holds.
 */
package com.ralnoria.ui.pay;

import com.ralnoria.data.repository.orders.mapper.LegacyOrderMapper;
import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.usecases.orders.GetOrder;
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RecipientViewModel_Factory implements Factory<RecipientViewModel> {
  /**
   * Providers are kept instead of resolved values, so each dependency is looked up only when get()
   * runs, under whatever scoping its binding applies.
   */
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  private final Provider<GetOrder> getOrderProvider;

  private final Provider<LegacyOrderMapper> legacyOrderMapperProvider;

  private final Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Supplies the dispatcher handed to the view model as its ioDispatcher argument. Which
   * dispatcher arrives is decided by the binding behind this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RecipientViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider, Provider<GetOrder> getOrderProvider,
      Provider<LegacyOrderMapper> legacyOrderMapperProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.getOrderProvider = getOrderProvider;
    this.legacyOrderMapperProvider = legacyOrderMapperProvider;
    this.isNewCheckoutEnabledUseCaseProvider = isNewCheckoutEnabledUseCaseProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RecipientViewModel get() {
    // Calls every provider once per invocation, so each call builds a distinct RecipientViewModel.
    // Whether the dependencies inside it are shared between view models depends on how each
    // provider is scoped.
    return newInstance(heapTrackerProvider.get(), heapStateHelperProvider.get(), getOrderProvider.get(), legacyOrderMapperProvider.get(), isNewCheckoutEnabledUseCaseProvider.get(), priceFormatterProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Does the same work as the constructor and returns a new factory on every call, unlike the
   * key-module factories, which reuse one instance.
   */
  public static RecipientViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider, Provider<GetOrder> getOrderProvider,
      Provider<LegacyOrderMapper> legacyOrderMapperProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RecipientViewModel_Factory(heapTrackerProvider, heapStateHelperProvider, getOrderProvider, legacyOrderMapperProvider, isNewCheckoutEnabledUseCaseProvider, priceFormatterProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model from already resolved objects, without touching any Provider. get()
   * routes through here, so any change to the constructor arguments needs only this call updated.
   */
  public static RecipientViewModel newInstance(HeapTracker heapTracker,
      HeapStateHelper heapStateHelper, GetOrder getOrder, LegacyOrderMapper legacyOrderMapper,
      IsNewCheckoutEnabled isNewCheckoutEnabledUseCase, PriceFormatter priceFormatter,
      CoroutineDispatcher ioDispatcher) {
    return new RecipientViewModel(heapTracker, heapStateHelper, getOrder, legacyOrderMapper, isNewCheckoutEnabledUseCase, priceFormatter, ioDispatcher);
  }
}
