/*
 * Builds GiftCardsViewModel instances for Dagger. The constructor stores one Provider per
 * dependency. Each get() call resolves every provider and passes the results to newInstance, which
 * calls the view model's constructor. create() is a static path to the same constructor.
 * newInstance can be called directly when the dependencies already exist. The only state is the
 * stored providers, so each get() asks every provider again, and the binding scopes decide whether
 * objects are new or reused.
 */
package com.ralnoria.presentation.orders.giftcards;

import com.ralnoria.basket.usecase.UpdatePendingPurchase;
import com.ralnoria.model.Basket;
import com.ralnoria.presentation.common.flags.FeatureDescription;
import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.presentation.orders.giftcards.models.mapper.ViewGiftCardItemMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GiftCardsViewModel_Factory implements Factory<GiftCardsViewModel> {
  // Providers are stored unresolved, so building this factory creates no dependency; objects are
  // built only when get() runs.
  private final Provider<Basket> basketProvider;

  private final Provider<ViewGiftCardItemMapper> viewGiftCardItemMapperProvider;

  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  private final Provider<UpdatePendingPurchase> updatePendingPurchaseProvider;

  // Two providers share the CoroutineDispatcher type and are told apart only by position. The IO
  // provider must stay ahead of the main provider in every argument list in this class.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<FeatureDescription> featureDescriptionProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public GiftCardsViewModel_Factory(Provider<Basket> basketProvider,
      Provider<ViewGiftCardItemMapper> viewGiftCardItemMapperProvider,
      Provider<HeapTracker> heapTrackerProvider, Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<UpdatePendingPurchase> updatePendingPurchaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<FeatureDescription> featureDescriptionProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.basketProvider = basketProvider;
    this.viewGiftCardItemMapperProvider = viewGiftCardItemMapperProvider;
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.updatePendingPurchaseProvider = updatePendingPurchaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.featureDescriptionProvider = featureDescriptionProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  // Resolves all nine providers on every call, so repeated calls yield separate view models that
  // may share scoped dependencies.
  @Override
  public GiftCardsViewModel get() {
    // Arguments follow the constructor's parameter order. Swapping the two dispatcher providers
    // here would still compile, because both are CoroutineDispatcher, but the view model would
    // receive them the wrong way round.
    return newInstance(basketProvider.get(), viewGiftCardItemMapperProvider.get(), heapTrackerProvider.get(), heapStateHelperProvider.get(), updatePendingPurchaseProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), featureDescriptionProvider.get(), priceFormatterProvider.get());
  }

  // Static factory equivalent to the constructor; it only wraps the providers and does not call
  // get() on any of them.
  public static GiftCardsViewModel_Factory create(Provider<Basket> basketProvider,
      Provider<ViewGiftCardItemMapper> viewGiftCardItemMapperProvider,
      Provider<HeapTracker> heapTrackerProvider, Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<UpdatePendingPurchase> updatePendingPurchaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<FeatureDescription> featureDescriptionProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new GiftCardsViewModel_Factory(basketProvider, viewGiftCardItemMapperProvider, heapTrackerProvider, heapStateHelperProvider, updatePendingPurchaseProvider, ioDispatcherProvider, mainDispatcherProvider, featureDescriptionProvider, priceFormatterProvider);
  }

  // Forwards its arguments to the view model constructor unchanged, with no null checks or
  // defaults of its own.
  public static GiftCardsViewModel newInstance(Basket basket,
      ViewGiftCardItemMapper viewGiftCardItemMapper, HeapTracker heapTracker,
      HeapStateHelper heapStateHelper, UpdatePendingPurchase updatePendingPurchase,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher,
      FeatureDescription featureDescription, PriceFormatter priceFormatter) {
    return new GiftCardsViewModel(basket, viewGiftCardItemMapper, heapTracker, heapStateHelper, updatePendingPurchase, ioDispatcher, mainDispatcher, featureDescription, priceFormatter);
  }
}
