/*
 * Builds AddonsViewModel instances for Dagger from nine dependencies. The constructor or create
 * only stores one Provider per dependency. Each get call then asks every provider for a value and
 * passes the nine results, in a fixed order, to newInstance, which calls the view model's
 * constructor. Nothing is cached here, so whether two view models share a dependency depends
 * entirely on how each Provider is scoped.
 */
package com.ralnoria.ui.pay;

import com.ralnoria.basket.usecase.UpdatePurchaseOrder;
import com.ralnoria.model.Basket;
import com.ralnoria.presentation.basket.mapper.LegacyBasketOrderMapper;
import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AddonsViewModel_Factory implements Factory<AddonsViewModel> {
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  private final Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider;

  private final Provider<UpdatePurchaseOrder> updatePurchaseOrderProvider;

  private final Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  /**
   * This field has the same CoroutineDispatcher type as ioDispatcherProvider. The two are told
   * apart only by their position among the constructor arguments, so swapping those arguments
   * would compile and silently swap the dispatchers.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public AddonsViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider,
      Provider<UpdatePurchaseOrder> updatePurchaseOrderProvider,
      Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider,
      Provider<Basket> basketProvider, Provider<PriceFormatter> priceFormatterProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.isNewCheckoutEnabledUseCaseProvider = isNewCheckoutEnabledUseCaseProvider;
    this.updatePurchaseOrderProvider = updatePurchaseOrderProvider;
    this.legacyBasketOrderMapperProvider = legacyBasketOrderMapperProvider;
    this.basketProvider = basketProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Resolves all nine providers afresh on every call, so an unscoped provider yields a new object
   * for each view model built. The values are read in the same order as newInstance's parameters.
   */
  @Override
  public AddonsViewModel get() {
    return newInstance(heapTrackerProvider.get(), heapStateHelperProvider.get(), isNewCheckoutEnabledUseCaseProvider.get(), updatePurchaseOrderProvider.get(), legacyBasketOrderMapperProvider.get(), basketProvider.get(), priceFormatterProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Equivalent to calling the constructor. The argument order must match it exactly, because
   * several parameters could be swapped without a type error.
   */
  public static AddonsViewModel_Factory create(
      Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider,
      Provider<UpdatePurchaseOrder> updatePurchaseOrderProvider,
      Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider,
      Provider<Basket> basketProvider, Provider<PriceFormatter> priceFormatterProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AddonsViewModel_Factory(heapTrackerProvider, heapStateHelperProvider, isNewCheckoutEnabledUseCaseProvider, updatePurchaseOrderProvider, legacyBasketOrderMapperProvider, basketProvider, priceFormatterProvider, mainDispatcherProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model from values that are already resolved, bypassing the providers. The
   * argument order mirrors AddonsViewModel's constructor, in which the main dispatcher comes
   * before the io dispatcher.
   */
  public static AddonsViewModel newInstance(HeapTracker heapTracker,
      HeapStateHelper heapStateHelper, IsNewCheckoutEnabled isNewCheckoutEnabledUseCase,
      UpdatePurchaseOrder updatePurchaseOrder, LegacyBasketOrderMapper legacyBasketOrderMapper,
      Basket basket, PriceFormatter priceFormatter, CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher ioDispatcher) {
    return new AddonsViewModel(heapTracker, heapStateHelper, isNewCheckoutEnabledUseCase, updatePurchaseOrder, legacyBasketOrderMapper, basket, priceFormatter, mainDispatcher, ioDispatcher);
  }
}
