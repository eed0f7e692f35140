/*
 * Builds OrderSuccessViewModel instances for Dagger from nine providers, one per constructor
 * argument. Each get() call resolves every provider in turn and hands the values to newInstance,
 * which calls the constructor in the same order. create() is the static route a component uses to
 * supply the providers. The factory keeps no state beyond the provider references.
 */
package com.ralnoria.presentation.orders.success;

import com.ralnoria.basket.usecase.ClearBasket;
import com.ralnoria.preferences.usecase.SetNotificationsPermissionDeniedOnce;
import com.ralnoria.preferences.usecase.WasNotificationsPermissionDenied;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId;
import com.ralnoria.usecases.orders.ClearActiveOrdersFetchDate;
import com.ralnoria.usecases.orders.GetOrder;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OrderSuccessViewModel_Factory implements Factory<OrderSuccessViewModel> {
  /**
   * Providers are stored unresolved; nothing is fetched until get() runs, so building the factory
   * creates none of the use cases.
   */
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<GetOrder> getOrderProvider;

  private final Provider<ClearActiveOrdersFetchDate> clearActiveOrdersFetchDateProvider;

  private final Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider;

  /**
   * Both dispatcher providers share the type Provider<CoroutineDispatcher>, so only their position
   * tells them apart. Swapping them in create() or the constructor would still compile, but the io
   * dispatcher would then land in the main slot.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<SetNotificationsPermissionDeniedOnce> setNotificationsPermissionDeniedOnceUseCaseProvider;

  private final Provider<WasNotificationsPermissionDenied> wasNotificationsPermissionDeniedUseCaseProvider;

  private final Provider<ClearBasket> clearBasketProvider;

  /**
   * Parameter order mirrors the fields and the view model constructor, which matters most for the
   * two same-typed dispatcher providers.
   */
  public OrderSuccessViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<GetOrder> getOrderProvider,
      Provider<ClearActiveOrdersFetchDate> clearActiveOrdersFetchDateProvider,
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SetNotificationsPermissionDeniedOnce> setNotificationsPermissionDeniedOnceUseCaseProvider,
      Provider<WasNotificationsPermissionDenied> wasNotificationsPermissionDeniedUseCaseProvider,
      Provider<ClearBasket> clearBasketProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.getOrderProvider = getOrderProvider;
    this.clearActiveOrdersFetchDateProvider = clearActiveOrdersFetchDateProvider;
    this.getLoyaltyMembershipIdProvider = getLoyaltyMembershipIdProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.setNotificationsPermissionDeniedOnceUseCaseProvider = setNotificationsPermissionDeniedOnceUseCaseProvider;
    this.wasNotificationsPermissionDeniedUseCaseProvider = wasNotificationsPermissionDeniedUseCaseProvider;
    this.clearBasketProvider = clearBasketProvider;
  }

  @Override
  public OrderSuccessViewModel get() {
    // Calls get() once on each provider per view model, in declaration order, so an unscoped
    // binding yields a fresh dependency for every view model built.
    return newInstance(heapTrackerProvider.get(), getOrderProvider.get(), clearActiveOrdersFetchDateProvider.get(), getLoyaltyMembershipIdProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), setNotificationsPermissionDeniedOnceUseCaseProvider.get(), wasNotificationsPermissionDeniedUseCaseProvider.get(), clearBasketProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same nine providers in the same order.
   */
  public static OrderSuccessViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider,
      Provider<GetOrder> getOrderProvider,
      Provider<ClearActiveOrdersFetchDate> clearActiveOrdersFetchDateProvider,
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<SetNotificationsPermissionDeniedOnce> setNotificationsPermissionDeniedOnceUseCaseProvider,
      Provider<WasNotificationsPermissionDenied> wasNotificationsPermissionDeniedUseCaseProvider,
      Provider<ClearBasket> clearBasketProvider) {
    return new OrderSuccessViewModel_Factory(heapTrackerProvider, getOrderProvider, clearActiveOrdersFetchDateProvider, getLoyaltyMembershipIdProvider, ioDispatcherProvider, mainDispatcherProvider, setNotificationsPermissionDeniedOnceUseCaseProvider, wasNotificationsPermissionDeniedUseCaseProvider, clearBasketProvider);
  }

  /**
   * Skips the providers: callers pass resolved dependencies, with ioDispatcher before
   * mainDispatcher in the argument list.
   */
  public static OrderSuccessViewModel newInstance(HeapTracker heapTracker, GetOrder getOrder,
      ClearActiveOrdersFetchDate clearActiveOrdersFetchDate,
      GetLoyaltyMembershipId getLoyaltyMembershipId, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher,
      SetNotificationsPermissionDeniedOnce setNotificationsPermissionDeniedOnceUseCase,
      WasNotificationsPermissionDenied wasNotificationsPermissionDeniedUseCase, ClearBasket clearBasket) {
    return new OrderSuccessViewModel(heapTracker, getOrder, clearActiveOrdersFetchDate, getLoyaltyMembershipId, ioDispatcher, mainDispatcher, setNotificationsPermissionDeniedOnceUseCase, wasNotificationsPermissionDeniedUseCase, clearBasket);
  }
}
