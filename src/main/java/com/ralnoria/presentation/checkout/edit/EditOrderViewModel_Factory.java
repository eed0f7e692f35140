/*
 * Builds EditOrderViewModel instances from six providers: an editing order mapper, use cases that
 * delete a purchase order and get a subscription details URL, an IO coroutine dispatcher, and
 * event and screen tracking use cases. create wraps the providers once, and get reads each of them
 * in constructor order. get then passes the values to newInstance, which alone calls the
 * constructor. No view model is cached, so each get returns a new instance.
 */
package com.ralnoria.presentation.checkout.edit;

import com.ralnoria.basket.usecase.DeletePurchaseOrder;
import com.ralnoria.basket.usecase.GetSubscriptionDetailsUrl;
import com.ralnoria.presentation.checkout.edit.model.mapper.ViewEditingOrderMapper;
import com.ralnoria.tracking.usecase.TrackEvent;
import com.ralnoria.tracking.usecase.TrackScreen;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditOrderViewModel_Factory implements Factory<EditOrderViewModel> {
  private final Provider<ViewEditingOrderMapper> viewEditingOrderMapperProvider;

  private final Provider<DeletePurchaseOrder> deletePurchaseOrderProvider;

  private final Provider<GetSubscriptionDetailsUrl> getSubscriptionDetailsUrlProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private final Provider<TrackScreen> trackScreenProvider;

  // The constructor only stores the providers and calls none of them, so building the factory
  // never triggers construction of the use cases or the mapper.
  public EditOrderViewModel_Factory(
      Provider<ViewEditingOrderMapper> viewEditingOrderMapperProvider,
      Provider<DeletePurchaseOrder> deletePurchaseOrderProvider,
      Provider<GetSubscriptionDetailsUrl> getSubscriptionDetailsUrlProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<TrackEvent> trackEventProvider,
      Provider<TrackScreen> trackScreenProvider) {
    this.viewEditingOrderMapperProvider = viewEditingOrderMapperProvider;
    this.deletePurchaseOrderProvider = deletePurchaseOrderProvider;
    this.getSubscriptionDetailsUrlProvider = getSubscriptionDetailsUrlProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.trackEventProvider = trackEventProvider;
    this.trackScreenProvider = trackScreenProvider;
  }

  @Override
  public EditOrderViewModel get() {
    // The six providers are read left to right; if any of them throws, no view model is built and
    // the exception propagates out of get.
    return newInstance(viewEditingOrderMapperProvider.get(), deletePurchaseOrderProvider.get(), getSubscriptionDetailsUrlProvider.get(), ioDispatcherProvider.get(), trackEventProvider.get(), trackScreenProvider.get());
  }

  public static EditOrderViewModel_Factory create(
      Provider<ViewEditingOrderMapper> viewEditingOrderMapperProvider,
      Provider<DeletePurchaseOrder> deletePurchaseOrderProvider,
      Provider<GetSubscriptionDetailsUrl> getSubscriptionDetailsUrlProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<TrackEvent> trackEventProvider,
      Provider<TrackScreen> trackScreenProvider) {
    return new EditOrderViewModel_Factory(viewEditingOrderMapperProvider, deletePurchaseOrderProvider, getSubscriptionDetailsUrlProvider, ioDispatcherProvider, trackEventProvider, trackScreenProvider);
  }

  // Takes dependencies that are already resolved, so the view model can be built outside the
  // graph; its positional parameters must stay in step with the constructor.
  public static EditOrderViewModel newInstance(ViewEditingOrderMapper viewEditingOrderMapper,
      DeletePurchaseOrder deletePurchaseOrder,
      GetSubscriptionDetailsUrl getSubscriptionDetailsUrl, CoroutineDispatcher ioDispatcher,
      TrackEvent trackEvent, TrackScreen trackScreen) {
    return new EditOrderViewModel(viewEditingOrderMapper, deletePurchaseOrder, getSubscriptionDetailsUrl, ioDispatcher, trackEvent, trackScreen);
  }
}
