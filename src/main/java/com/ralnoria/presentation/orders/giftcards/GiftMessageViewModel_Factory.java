/*
 * Builds GiftMessageViewModel instances for Dagger from nine stored providers. get() resolves all
 * of them and hands the results to newInstance, which calls the view model's constructor. create()
 * is a static path to the same factory constructor. Every get() call asks each provider again, so
 * whether dependencies such as Basket are shared across view models depends on their binding
 * scopes, not on this factory.
 */
package com.ralnoria.presentation.orders.giftcards;

import com.ralnoria.basket.usecase.UpdatePurchaseOrder;
import com.ralnoria.model.Basket;
import com.ralnoria.presentation.basket.mapper.LegacyBasketOrderMapper;
import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.usecases.delivery.ServerNowTime;
import com.ralnoria.usecases.delivery.UpdateDelivery;
import com.ralnoria.usecases.orders.GetOrder;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GiftMessageViewModel_Factory implements Factory<GiftMessageViewModel> {
  private final Provider<Basket> basketProvider;

  private final Provider<GetOrder> getOrderProvider;

  private final Provider<ServerNowTime> serverNowTimeProvider;

  private final Provider<UpdateDelivery> updateDeliveryProvider;

  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<UpdatePurchaseOrder> updatePurchaseOrderProvider;

  private final Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider;

  // Only an IO dispatcher is taken here, unlike GiftCardsViewModel_Factory, which also receives a
  // main dispatcher.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public GiftMessageViewModel_Factory(Provider<Basket> basketProvider,
      Provider<GetOrder> getOrderProvider, Provider<ServerNowTime> serverNowTimeProvider,
      Provider<UpdateDelivery> updateDeliveryProvider, Provider<HeapTracker> heapTrackerProvider,
      Provider<UpdatePurchaseOrder> updatePurchaseOrderProvider,
      Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.basketProvider = basketProvider;
    this.getOrderProvider = getOrderProvider;
    this.serverNowTimeProvider = serverNowTimeProvider;
    this.updateDeliveryProvider = updateDeliveryProvider;
    this.heapTrackerProvider = heapTrackerProvider;
    this.updatePurchaseOrderProvider = updatePurchaseOrderProvider;
    this.legacyBasketOrderMapperProvider = legacyBasketOrderMapperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  // Each call yields a new view model built from freshly resolved providers.
  @Override
  public GiftMessageViewModel get() {
    // Argument order mirrors newInstance's parameters. No two parameters share a type, so a
    // misplaced argument fails to compile.
    return newInstance(basketProvider.get(), getOrderProvider.get(), serverNowTimeProvider.get(), updateDeliveryProvider.get(), heapTrackerProvider.get(), updatePurchaseOrderProvider.get(), legacyBasketOrderMapperProvider.get(), ioDispatcherProvider.get(), priceFormatterProvider.get());
  }

  // Static factory equivalent to the constructor; it wraps the providers without resolving any of
  // them.
  public static GiftMessageViewModel_Factory create(Provider<Basket> basketProvider,
      Provider<GetOrder> getOrderProvider, Provider<ServerNowTime> serverNowTimeProvider,
      Provider<UpdateDelivery> updateDeliveryProvider, Provider<HeapTracker> heapTrackerProvider,
      Provider<UpdatePurchaseOrder> updatePurchaseOrderProvider,
      Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new GiftMessageViewModel_Factory(basketProvider, getOrderProvider, serverNowTimeProvider, updateDeliveryProvider, heapTrackerProvider, updatePurchaseOrderProvider, legacyBasketOrderMapperProvider, ioDispatcherProvider, priceFormatterProvider);
  }

  // Forwards its arguments to the view model constructor unchanged, with no null checks or
  // defaults.
  public static GiftMessageViewModel newInstance(Basket basket, GetOrder getOrder,
      ServerNowTime serverNowTime, UpdateDelivery updateDelivery, HeapTracker heapTracker,
      UpdatePurchaseOrder updatePurchaseOrder, LegacyBasketOrderMapper legacyBasketOrderMapper,
      CoroutineDispatcher ioDispatcher, PriceFormatter priceFormatter) {
    return new GiftMessageViewModel(basket, getOrder, serverNowTime, updateDelivery, heapTracker, updatePurchaseOrder, legacyBasketOrderMapper, ioDispatcher, priceFormatter);
  }
}
