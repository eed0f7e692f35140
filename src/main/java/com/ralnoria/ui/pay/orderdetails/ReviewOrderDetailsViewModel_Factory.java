/*
 * Builds ReviewOrderDetailsViewModel instances from twelve providers, one per constructor
 * argument. The constructor, or create, only stores the providers. Each get() call asks every
 * provider for a value and passes the results, in a fixed order, to newInstance, which calls the
 * view model's constructor. Sharing of dependency objects between calls is decided by each
 * provider's binding. newInstance also accepts ready objects directly, bypassing the providers.
 */
package com.ralnoria.ui.pay.orderdetails;

import com.ralnoria.basket.usecase.UpdatePendingPurchase;
import com.ralnoria.presentation.basket.mapper.LegacyBasketOrderMapper;
import com.ralnoria.presentation.basket.mapper.LegacyProductMapper;
import com.ralnoria.presentation.basket.mapper.LegacyShippingOptionMapper;
import com.ralnoria.presentation.common.flags.FeatureDescription;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.tracking.usecase.TrackEvent;
import com.ralnoria.usecases.products.FetchAddons;
import com.ralnoria.usecases.shipping.GetShippingOption;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewOrderDetailsViewModel_Factory implements Factory<ReviewOrderDetailsViewModel> {
  // Providers stay unresolved until get() runs. Each field feeds the constructor parameter at the
  // matching position, not by name.
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  private final Provider<FeatureDescription> featureDescriptionProvider;

  private final Provider<GetShippingOption> getShippingOptionUseCaseProvider;

  private final Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider;

  private final Provider<UpdatePendingPurchase> updatePendingPurchaseUseCaseProvider;

  // Here the main dispatcher comes before the I/O dispatcher, the reverse of the order in
  // CardsViewModel_Factory. Both are CoroutineDispatcher, so only their position keeps them apart,
  // and a swap would still compile.
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FetchAddons> fetchAddonsProvider;

  private final Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider;

  private final Provider<LegacyProductMapper> legacyProductMapperProvider;

  private final Provider<TrackEvent> trackEventProvider;

  // Only assigns the providers; none is called, so resolution errors show up in get().
  public ReviewOrderDetailsViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<FeatureDescription> featureDescriptionProvider,
      Provider<GetShippingOption> getShippingOptionUseCaseProvider,
      Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider,
      Provider<UpdatePendingPurchase> updatePendingPurchaseUseCaseProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FetchAddons> fetchAddonsProvider,
      Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider,
      Provider<LegacyProductMapper> legacyProductMapperProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.featureDescriptionProvider = featureDescriptionProvider;
    this.getShippingOptionUseCaseProvider = getShippingOptionUseCaseProvider;
    this.legacyShippingOptionMapperProvider = legacyShippingOptionMapperProvider;
    this.updatePendingPurchaseUseCaseProvider = updatePendingPurchaseUseCaseProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.fetchAddonsProvider = fetchAddonsProvider;
    this.legacyBasketOrderMapperProvider = legacyBasketOrderMapperProvider;
    this.legacyProductMapperProvider = legacyProductMapperProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public ReviewOrderDetailsViewModel get() {
    // Resolves all twelve providers on each call and returns a new ReviewOrderDetailsViewModel
    // every time. The order must match newInstance, with mainDispatcher before ioDispatcher.
    return newInstance(heapTrackerProvider.get(), heapStateHelperProvider.get(), featureDescriptionProvider.get(), getShippingOptionUseCaseProvider.get(), legacyShippingOptionMapperProvider.get(), updatePendingPurchaseUseCaseProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get(), fetchAddonsProvider.get(), legacyBasketOrderMapperProvider.get(), legacyProductMapperProvider.get(), trackEventProvider.get());
  }

  // Static counterpart of the constructor, taking the same parameter order and returning a new
  // factory per call.
  public static ReviewOrderDetailsViewModel_Factory create(
      Provider<HeapTracker> heapTrackerProvider, Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<FeatureDescription> featureDescriptionProvider,
      Provider<GetShippingOption> getShippingOptionUseCaseProvider,
      Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider,
      Provider<UpdatePendingPurchase> updatePendingPurchaseUseCaseProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FetchAddons> fetchAddonsProvider,
      Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider,
      Provider<LegacyProductMapper> legacyProductMapperProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new ReviewOrderDetailsViewModel_Factory(heapTrackerProvider, heapStateHelperProvider, featureDescriptionProvider, getShippingOptionUseCaseProvider, legacyShippingOptionMapperProvider, updatePendingPurchaseUseCaseProvider, mainDispatcherProvider, ioDispatcherProvider, fetchAddonsProvider, legacyBasketOrderMapperProvider, legacyProductMapperProvider, trackEventProvider);
  }

  // Forwards its arguments unchanged and in order to the ReviewOrderDetailsViewModel constructor,
  // so the view model can be built without providers.
  @SuppressWarnings("IgnoreJRERequirement")
  public static ReviewOrderDetailsViewModel newInstance(HeapTracker heapTracker,
      HeapStateHelper heapStateHelper, FeatureDescription featureDescription,
      GetShippingOption getShippingOptionUseCase,
      LegacyShippingOptionMapper legacyShippingOptionMapper,
      UpdatePendingPurchase updatePendingPurchaseUseCase, CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher ioDispatcher, FetchAddons fetchAddons,
      LegacyBasketOrderMapper legacyBasketOrderMapper, LegacyProductMapper legacyProductMapper,
      TrackEvent trackEvent) {
    return new ReviewOrderDetailsViewModel(heapTracker, heapStateHelper, featureDescription, getShippingOptionUseCase, legacyShippingOptionMapper, updatePendingPurchaseUseCase, mainDispatcher, ioDispatcher, fetchAddons, legacyBasketOrderMapper, legacyProductMapper, trackEvent);
  }
}
