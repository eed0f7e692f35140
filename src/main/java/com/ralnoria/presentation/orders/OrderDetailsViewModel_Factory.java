/*
 * Builds OrderDetailsViewModel instances from nine dependencies, each held as a Provider: order
 * lookup, order mapping, an IO coroutine dispatcher, Heap tracking and state helpers,
 * remote-configuration event tracking, token retrieval and two URL use cases. The constructor and
 * create() only store providers, so nothing is resolved until get() runs. Each get() call resolves
 * all nine providers and hands the results to newInstance, which calls the model constructor.
 * Every call therefore yields a new model.
 */
package com.ralnoria.presentation.orders;

import com.ralnoria.auth.usecase.GetPasetoToken;
import com.ralnoria.auth.usecase.GetSubsAppToWebUrl;
import com.ralnoria.basket.usecase.GetSubscriptionDetailsUrl;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.presentation.orders.models.mapper.ViewOrderMapper;
import com.ralnoria.usecases.orders.GetOrder;
import com.ralnoria.usecases.remote_configuration.TrackRemoteConfigurationEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderDetailsViewModel_Factory implements Factory<OrderDetailsViewModel> {
  // Storing providers rather than instances lets each dependency be resolved per model build,
  // following whatever scope the graph gives it.
  private final Provider<GetOrder> getOrderProvider;

  private final Provider<ViewOrderMapper> viewOrderMapperProvider;

  // This is a plain CoroutineDispatcher; the graph binding decides which dispatcher arrives, not
  // this factory.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  private final Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider;

  private final Provider<GetPasetoToken> getPasetoTokenProvider;

  private final Provider<GetSubscriptionDetailsUrl> getSubscriptionDetailsUrlProvider;

  private final Provider<GetSubsAppToWebUrl> getSubsAppToWebUrlProvider;

  // Stores the providers without checks; a null one would only fail with NullPointerException when
  // get() calls it.
  public OrderDetailsViewModel_Factory(Provider<GetOrder> getOrderProvider,
      Provider<ViewOrderMapper> viewOrderMapperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider,
      Provider<GetPasetoToken> getPasetoTokenProvider,
      Provider<GetSubscriptionDetailsUrl> getSubscriptionDetailsUrlProvider,
      Provider<GetSubsAppToWebUrl> getSubsAppToWebUrlProvider) {
    this.getOrderProvider = getOrderProvider;
    this.viewOrderMapperProvider = viewOrderMapperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.trackRemoteConfigurationEventProvider = trackRemoteConfigurationEventProvider;
    this.getPasetoTokenProvider = getPasetoTokenProvider;
    this.getSubscriptionDetailsUrlProvider = getSubscriptionDetailsUrlProvider;
    this.getSubsAppToWebUrlProvider = getSubsAppToWebUrlProvider;
  }

  @Override
  public OrderDetailsViewModel get() {
    // Providers are resolved left to right in constructor order, nine get() calls per model. If
    // any get() throws, no model is built and the later providers are not called.
    return newInstance(getOrderProvider.get(), viewOrderMapperProvider.get(), ioDispatcherProvider.get(), heapTrackerProvider.get(), heapStateHelperProvider.get(), trackRemoteConfigurationEventProvider.get(), getPasetoTokenProvider.get(), getSubscriptionDetailsUrlProvider.get(), getSubsAppToWebUrlProvider.get());
  }

  public static OrderDetailsViewModel_Factory create(Provider<GetOrder> getOrderProvider,
      Provider<ViewOrderMapper> viewOrderMapperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider,
      Provider<GetPasetoToken> getPasetoTokenProvider,
      Provider<GetSubscriptionDetailsUrl> getSubscriptionDetailsUrlProvider,
      Provider<GetSubsAppToWebUrl> getSubsAppToWebUrlProvider) {
    // Each call returns a new factory holding the given providers; nothing is cached here.
    return new OrderDetailsViewModel_Factory(getOrderProvider, viewOrderMapperProvider, ioDispatcherProvider, heapTrackerProvider, heapStateHelperProvider, trackRemoteConfigurationEventProvider, getPasetoTokenProvider, getSubscriptionDetailsUrlProvider, getSubsAppToWebUrlProvider);
  }

  // Static, so callers can build a model directly from already resolved dependencies, bypassing
  // the providers.
  public static OrderDetailsViewModel newInstance(GetOrder getOrder,
      ViewOrderMapper viewOrderMapper, CoroutineDispatcher ioDispatcher, HeapTracker heapTracker,
      HeapStateHelper heapStateHelper, TrackRemoteConfigurationEvent trackRemoteConfigurationEvent,
      GetPasetoToken getPasetoToken, GetSubscriptionDetailsUrl getSubscriptionDetailsUrl,
      GetSubsAppToWebUrl getSubsAppToWebUrl) {
    // Arguments follow the model constructor's parameter order. Because all nine types differ, a
    // mismatch fails compilation rather than silently swapping values.
    return new OrderDetailsViewModel(getOrder, viewOrderMapper, ioDispatcher, heapTracker, heapStateHelper, trackRemoteConfigurationEvent, getPasetoToken, getSubscriptionDetailsUrl, getSubsAppToWebUrl);
  }
}
