/*
 * Supplies OrdersViewModel to Dagger by holding one provider for each constructor dependency and
 * resolving them all whenever an instance is requested. get() reads each provider in a fixed order
 * and hands the results to newInstance, which calls the view model constructor. The static create
 * method builds the factory itself. The six providers are set once in the constructor and never
 * reassigned, so one factory can serve any number of view model requests.
 */
package com.ralnoria.presentation.orders.list;

import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.presentation.orders.list.models.mappers.ViewOrderItemMapper;
import com.ralnoria.usecases.orders.FetchOrderPage;
import com.ralnoria.usecases.orders.GetOrder;
import com.ralnoria.usecases.orders.GetPaginatedOrders;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  private final Provider<GetPaginatedOrders> getPaginatedOrdersProvider;

  private final Provider<ViewOrderItemMapper> viewOrderItemMapperProvider;

  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<GetOrder> getOrderProvider;

  private final Provider<FetchOrderPage> fetchOrderPageProvider;

  /**
   * Supplies the dispatcher that newInstance passes as the last constructor argument,
   * ioDispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public OrdersViewModel_Factory(Provider<GetPaginatedOrders> getPaginatedOrdersProvider,
      Provider<ViewOrderItemMapper> viewOrderItemMapperProvider,
      Provider<HeapTracker> heapTrackerProvider, Provider<GetOrder> getOrderProvider,
      Provider<FetchOrderPage> fetchOrderPageProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getPaginatedOrdersProvider = getPaginatedOrdersProvider;
    this.viewOrderItemMapperProvider = viewOrderItemMapperProvider;
    this.heapTrackerProvider = heapTrackerProvider;
    this.getOrderProvider = getOrderProvider;
    this.fetchOrderPageProvider = fetchOrderPageProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public OrdersViewModel get() {
    // Resolves all six providers on every call, in constructor parameter order. If a provider
    // throws, construction stops before the view model exists, and the providers after it are
    // never asked.
    return newInstance(getPaginatedOrdersProvider.get(), viewOrderItemMapperProvider.get(), heapTrackerProvider.get(), getOrderProvider.get(), fetchOrderPageProvider.get(), ioDispatcherProvider.get());
  }

  public static OrdersViewModel_Factory create(
      Provider<GetPaginatedOrders> getPaginatedOrdersProvider,
      Provider<ViewOrderItemMapper> viewOrderItemMapperProvider,
      Provider<HeapTracker> heapTrackerProvider, Provider<GetOrder> getOrderProvider,
      Provider<FetchOrderPage> fetchOrderPageProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new OrdersViewModel_Factory(getPaginatedOrdersProvider, viewOrderItemMapperProvider, heapTrackerProvider, getOrderProvider, fetchOrderPageProvider, ioDispatcherProvider);
  }

  /**
   * The arguments go to the OrdersViewModel constructor by position, so this order must match that
   * constructor's parameter order.
   */
  public static OrdersViewModel newInstance(GetPaginatedOrders getPaginatedOrders,
      ViewOrderItemMapper viewOrderItemMapper, HeapTracker heapTracker, GetOrder getOrder,
      FetchOrderPage fetchOrderPage, CoroutineDispatcher ioDispatcher) {
    return new OrdersViewModel(getPaginatedOrders, viewOrderItemMapper, heapTracker, getOrder, fetchOrderPage, ioDispatcher);
  }
}
