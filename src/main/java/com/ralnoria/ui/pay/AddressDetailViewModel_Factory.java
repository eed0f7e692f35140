/*
 * Builds AddressDetailViewModel instances for Dagger from thirteen dependencies. The constructor
 * or create stores one Provider per dependency without resolving any of them. Each get call
 * resolves every provider and passes the results, in a fixed order, to newInstance, which calls
 * the view model's constructor. No instance is cached, so whether two view models share a
 * dependency depends on each Provider's scope. Unlike the addons factory, this one lists the io
 * dispatcher before the main dispatcher.
 */
package com.ralnoria.ui.pay;

import com.ralnoria.basket.usecase.HasGuestUser;
import com.ralnoria.basket.usecase.UpdatePurchaseOrder;
import com.ralnoria.data.repository.orders.mapper.LegacyOrderMapper;
import com.ralnoria.model.Basket;
import com.ralnoria.presentation.basket.mapper.LegacyBasketOrderMapper;
import com.ralnoria.presentation.basket.mapper.LegacyRecepientMapper;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.usecases.auth.IsUserLoggedIn;
import com.ralnoria.usecases.orders.GetOrder;
import com.ralnoria.usecases.orders.UpdateOrder;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AddressDetailViewModel_Factory implements Factory<AddressDetailViewModel> {
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  private final Provider<LegacyRecepientMapper> legacyRecepientMapperProvider;

  private final Provider<GetOrder> getOrderProvider;

  private final Provider<UpdateOrder> updateOrderProvider;

  private final Provider<UpdatePurchaseOrder> updatePurchaseOrderProvider;

  private final Provider<LegacyOrderMapper> legacyOrderMapperProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider;

  /**
   * Together with hasGuestUserUseCaseProvider below, this field supplies a separate use case
   * object; neither is combined or checked here.
   */
  private final Provider<IsUserLoggedIn> isUserLoggedInUseCaseProvider;

  private final Provider<HasGuestUser> hasGuestUserUseCaseProvider;

  /**
   * This field and mainDispatcherProvider share the CoroutineDispatcher type. Only their argument
   * position separates them, so reordering those arguments would still compile but would swap the
   * dispatchers.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * Only stores the thirteen providers. Construction is cheap, and failures in building any
   * dependency surface later, on the first get call.
   */
  public AddressDetailViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<LegacyRecepientMapper> legacyRecepientMapperProvider,
      Provider<GetOrder> getOrderProvider, Provider<UpdateOrder> updateOrderProvider,
      Provider<UpdatePurchaseOrder> updatePurchaseOrderProvider,
      Provider<LegacyOrderMapper> legacyOrderMapperProvider, Provider<Basket> basketProvider,
      Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider,
      Provider<IsUserLoggedIn> isUserLoggedInUseCaseProvider,
      Provider<HasGuestUser> hasGuestUserUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.legacyRecepientMapperProvider = legacyRecepientMapperProvider;
    this.getOrderProvider = getOrderProvider;
    this.updateOrderProvider = updateOrderProvider;
    this.updatePurchaseOrderProvider = updatePurchaseOrderProvider;
    this.legacyOrderMapperProvider = legacyOrderMapperProvider;
    this.basketProvider = basketProvider;
    this.legacyBasketOrderMapperProvider = legacyBasketOrderMapperProvider;
    this.isUserLoggedInUseCaseProvider = isUserLoggedInUseCaseProvider;
    this.hasGuestUserUseCaseProvider = hasGuestUserUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  /**
   * Calls every provider once per view model, in the same order as newInstance's parameters. An
   * unscoped provider therefore yields a fresh object each time, while a scoped one yields the
   * shared instance.
   */
  @Override
  public AddressDetailViewModel get() {
    return newInstance(heapTrackerProvider.get(), heapStateHelperProvider.get(), legacyRecepientMapperProvider.get(), getOrderProvider.get(), updateOrderProvider.get(), updatePurchaseOrderProvider.get(), legacyOrderMapperProvider.get(), basketProvider.get(), legacyBasketOrderMapperProvider.get(), isUserLoggedInUseCaseProvider.get(), hasGuestUserUseCaseProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get());
  }

  /**
   * Equivalent to calling the constructor. The argument order must match it, because the two
   * dispatcher parameters share a type and a swap would go unnoticed by the compiler.
   */
  public static AddressDetailViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<LegacyRecepientMapper> legacyRecepientMapperProvider,
      Provider<GetOrder> getOrderProvider, Provider<UpdateOrder> updateOrderProvider,
      Provider<UpdatePurchaseOrder> updatePurchaseOrderProvider,
      Provider<LegacyOrderMapper> legacyOrderMapperProvider, Provider<Basket> basketProvider,
      Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider,
      Provider<IsUserLoggedIn> isUserLoggedInUseCaseProvider,
      Provider<HasGuestUser> hasGuestUserUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new AddressDetailViewModel_Factory(heapTrackerProvider, heapStateHelperProvider, legacyRecepientMapperProvider, getOrderProvider, updateOrderProvider, updatePurchaseOrderProvider, legacyOrderMapperProvider, basketProvider, legacyBasketOrderMapperProvider, isUserLoggedInUseCaseProvider, hasGuestUserUseCaseProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  /**
   * Builds the view model directly from resolved values. The parameter order mirrors
   * AddressDetailViewModel's constructor, ending with the io dispatcher and then the main
   * dispatcher, the reverse of the addons factory.
   */
  public static AddressDetailViewModel newInstance(HeapTracker heapTracker,
      HeapStateHelper heapStateHelper, LegacyRecepientMapper legacyRecepientMapper,
      GetOrder getOrder, UpdateOrder updateOrder, UpdatePurchaseOrder updatePurchaseOrder,
      LegacyOrderMapper legacyOrderMapper, Basket basket,
      LegacyBasketOrderMapper legacyBasketOrderMapper, IsUserLoggedIn isUserLoggedInUseCase,
      HasGuestUser hasGuestUserUseCase, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher) {
    return new AddressDetailViewModel(heapTracker, heapStateHelper, legacyRecepientMapper, getOrder, updateOrder, updatePurchaseOrder, legacyOrderMapper, basket, legacyBasketOrderMapper, isUserLoggedInUseCase, hasGuestUserUseCase, ioDispatcher, mainDispatcher);
  }
}
