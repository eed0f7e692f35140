/*
 * Supplies PickDeliveryDateViewModel instances wired with ten dependencies. These are an IO
 * dispatcher, the GetDeliveryDates, UpdatePurchaseOrder and GetShippingOption use cases, the
 * Basket, the date view mapper, two legacy mappers for basket orders and shipping options, and a
 * Heap tracker with its state helper. The constructor or create stores the providers, and get
 * resolves each one once per call before passing them all to newInstance. Each get builds a new
 * view model; whether its dependencies are shared depends on how their providers are bound.
 */
package com.ralnoria.presentation.orders.deliverydate;

import com.ralnoria.basket.usecase.UpdatePurchaseOrder;
import com.ralnoria.model.Basket;
import com.ralnoria.presentation.basket.mapper.LegacyBasketOrderMapper;
import com.ralnoria.presentation.basket.mapper.LegacyShippingOptionMapper;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.usecases.delivery.GetDeliveryDates;
import com.ralnoria.usecases.shipping.GetShippingOption;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PickDeliveryDateViewModel_Factory implements Factory<PickDeliveryDateViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetDeliveryDates> getDeliveryDatesProvider;

  /**
   * Basket also arrives through a provider, so each get receives whatever Basket the graph
   * supplies at that moment, not one captured when the factory was built.
   */
  private final Provider<Basket> basketProvider;

  private final Provider<ViewDeliveryDateMapper> viewDeliveryDateMapperProvider;

  private final Provider<UpdatePurchaseOrder> updatePurchaseOrderProvider;

  private final Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider;

  private final Provider<GetShippingOption> getShippingOptionProvider;

  private final Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider;

  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  /**
   * Each argument is stored as is; no provider is called until get.
   */
  public PickDeliveryDateViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetDeliveryDates> getDeliveryDatesProvider, Provider<Basket> basketProvider,
      Provider<ViewDeliveryDateMapper> viewDeliveryDateMapperProvider,
      Provider<UpdatePurchaseOrder> updatePurchaseOrderProvider,
      Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider,
      Provider<GetShippingOption> getShippingOptionProvider,
      Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider,
      Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getDeliveryDatesProvider = getDeliveryDatesProvider;
    this.basketProvider = basketProvider;
    this.viewDeliveryDateMapperProvider = viewDeliveryDateMapperProvider;
    this.updatePurchaseOrderProvider = updatePurchaseOrderProvider;
    this.legacyBasketOrderMapperProvider = legacyBasketOrderMapperProvider;
    this.getShippingOptionProvider = getShippingOptionProvider;
    this.legacyShippingOptionMapperProvider = legacyShippingOptionMapperProvider;
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
  }

  @Override
  public PickDeliveryDateViewModel get() {
    // All ten providers are called in the order of newInstance's parameters. If one throws,
    // construction stops before the view model constructor runs, and values already obtained from
    // earlier providers are dropped.
    return newInstance(ioDispatcherProvider.get(), getDeliveryDatesProvider.get(), basketProvider.get(), viewDeliveryDateMapperProvider.get(), updatePurchaseOrderProvider.get(), legacyBasketOrderMapperProvider.get(), getShippingOptionProvider.get(), legacyShippingOptionMapperProvider.get(), heapTrackerProvider.get(), heapStateHelperProvider.get());
  }

  /**
   * Does the same as the constructor. All ten generic types differ, so passing a provider in the
   * wrong position is a compile error, not a silent mix-up.
   */
  public static PickDeliveryDateViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetDeliveryDates> getDeliveryDatesProvider, Provider<Basket> basketProvider,
      Provider<ViewDeliveryDateMapper> viewDeliveryDateMapperProvider,
      Provider<UpdatePurchaseOrder> updatePurchaseOrderProvider,
      Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider,
      Provider<GetShippingOption> getShippingOptionProvider,
      Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider,
      Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider) {
    return new PickDeliveryDateViewModel_Factory(ioDispatcherProvider, getDeliveryDatesProvider, basketProvider, viewDeliveryDateMapperProvider, updatePurchaseOrderProvider, legacyBasketOrderMapperProvider, getShippingOptionProvider, legacyShippingOptionMapperProvider, heapTrackerProvider, heapStateHelperProvider);
  }

  /**
   * Calls the view model constructor with already resolved values, so it can build the view model
   * without any Provider; get delegates here.
   */
  public static PickDeliveryDateViewModel newInstance(CoroutineDispatcher ioDispatcher,
      GetDeliveryDates getDeliveryDates, Basket basket,
      ViewDeliveryDateMapper viewDeliveryDateMapper,
      UpdatePurchaseOrder updatePurchaseOrder, LegacyBasketOrderMapper legacyBasketOrderMapper,
      GetShippingOption getShippingOption,
      LegacyShippingOptionMapper legacyShippingOptionMapper, HeapTracker heapTracker,
      HeapStateHelper heapStateHelper) {
    return new PickDeliveryDateViewModel(ioDispatcher, getDeliveryDates, basket, viewDeliveryDateMapper, updatePurchaseOrder, legacyBasketOrderMapper, getShippingOption, legacyShippingOptionMapper, heapTracker, heapStateHelper);
  }
}
