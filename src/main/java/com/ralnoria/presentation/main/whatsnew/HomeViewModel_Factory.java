/*
 * Builds HomeViewModel instances from twenty providers, one per constructor dependency. The
 * constructor and create only store the providers, and none is asked for a value until get runs.
 * get then takes one value from each provider, in constructor-argument order, and passes them to
 * newInstance, which calls the HomeViewModel constructor directly. Nothing is cached, so every get
 * call returns a new HomeViewModel. Whether the dependencies inside those view models are shared
 * is up to the providers themselves.
 */
package com.ralnoria.presentation.main.whatsnew;

import com.ralnoria.content.usecases.GetHomeBlocks;
import com.ralnoria.content.usecases.LogContentCardClick;
import com.ralnoria.content.usecases.LogContentCardImpression;
import com.ralnoria.home.GetForYouStackLastViewedIndex;
import com.ralnoria.home.SetForYouStackLastViewedIndex;
import com.ralnoria.loyalty.usecase.CreateLoyaltyMembership;
import com.ralnoria.preferences.usecase.GetPushPreference;
import com.ralnoria.preferences.usecase.SetNotificationsPermissionDeniedOnce;
import com.ralnoria.preferences.usecase.UpdatePushPreference;
import com.ralnoria.preferences.usecase.WasNotificationsPermissionDenied;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.presentation.main.whatsnew.model.mapper.ViewCategoryCarouselMapper;
import com.ralnoria.presentation.main.whatsnew.model.mapper.ViewForYouStackMapper;
import com.ralnoria.presentation.main.whatsnew.model.mapper.ViewProductCarouselMapper;
import com.ralnoria.presentation.main.whatsnew.model.mapper.ViewStoryBlockMapper;
import com.ralnoria.tracking.usecase.TrackEvent;
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId;
import com.ralnoria.usecases.products.GetProducts;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Each final field holds the provider for one HomeViewModel constructor parameter. The set is
   * fixed at construction and must stay in step with the parameter lists of the constructor,
   * create and newInstance and with the argument list in get, so adding a dependency means editing
   * all of them.
   */
  private final Provider<GetHomeBlocks> getHomeBlocksProvider;

  private final Provider<GetProducts> getProductsProvider;

  /**
   * The four mapper providers fill constructor slots three to six, in this order: for-you stack,
   * category carousel, product carousel and story block.
   */
  private final Provider<ViewForYouStackMapper> viewForYouStackMapperProvider;

  private final Provider<ViewCategoryCarouselMapper> viewCategoryCarouselMapperProvider;

  private final Provider<ViewProductCarouselMapper> viewProductCarouselMapperProvider;

  private final Provider<ViewStoryBlockMapper> viewStoryBlockMapperProvider;

  /**
   * Click and impression logging are separate providers, so each is resolved independently on
   * every get.
   */
  private final Provider<LogContentCardClick> logContentCardClickProvider;

  private final Provider<LogContentCardImpression> logContentCardImpressionProvider;

  private final Provider<CreateLoyaltyMembership> createLoyaltyMembershipProvider;

  private final Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider;

  private final Provider<SetForYouStackLastViewedIndex> setForYouStackLastViewedIndexProvider;

  private final Provider<GetForYouStackLastViewedIndex> getForYouStackLastViewedIndexProvider;

  /**
   * The only CoroutineDispatcher dependency, resolved like the others with no special handling,
   * and passed as HomeViewModel's thirteenth constructor argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  /**
   * The last four providers feed the push-preference and notification-permission use cases, which
   * become the final four constructor arguments.
   */
  private final Provider<UpdatePushPreference> updatePushPreferenceProvider;

  private final Provider<GetPushPreference> getPushPreferenceProvider;

  private final Provider<SetNotificationsPermissionDeniedOnce> setNotificationsPermissionDeniedOnceUseCaseProvider;

  private final Provider<WasNotificationsPermissionDenied> wasNotificationsPermissionDeniedUseCaseProvider;

  /**
   * Stores the twenty providers without calling any of them, so building the factory never builds
   * a dependency. Nothing is checked here, so a null provider only fails later, with a
   * NullPointerException when get calls it.
   */
  public HomeViewModel_Factory(Provider<GetHomeBlocks> getHomeBlocksProvider,
      Provider<GetProducts> getProductsProvider,
      Provider<ViewForYouStackMapper> viewForYouStackMapperProvider,
      Provider<ViewCategoryCarouselMapper> viewCategoryCarouselMapperProvider,
      Provider<ViewProductCarouselMapper> viewProductCarouselMapperProvider,
      Provider<ViewStoryBlockMapper> viewStoryBlockMapperProvider,
      Provider<LogContentCardClick> logContentCardClickProvider,
      Provider<LogContentCardImpression> logContentCardImpressionProvider,
      Provider<CreateLoyaltyMembership> createLoyaltyMembershipProvider,
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<SetForYouStackLastViewedIndex> setForYouStackLastViewedIndexProvider,
      Provider<GetForYouStackLastViewedIndex> getForYouStackLastViewedIndexProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HeapTracker> heapTrackerProvider, Provider<TrackEvent> trackEventProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<UpdatePushPreference> updatePushPreferenceProvider,
      Provider<GetPushPreference> getPushPreferenceProvider,
      Provider<SetNotificationsPermissionDeniedOnce> setNotificationsPermissionDeniedOnceUseCaseProvider,
      Provider<WasNotificationsPermissionDenied> wasNotificationsPermissionDeniedUseCaseProvider) {
    // The assignment order mirrors the parameter order. It has no runtime effect but keeps the
    // lists easy to compare.
    this.getHomeBlocksProvider = getHomeBlocksProvider;
    this.getProductsProvider = getProductsProvider;
    this.viewForYouStackMapperProvider = viewForYouStackMapperProvider;
    this.viewCategoryCarouselMapperProvider = viewCategoryCarouselMapperProvider;
    this.viewProductCarouselMapperProvider = viewProductCarouselMapperProvider;
    this.viewStoryBlockMapperProvider = viewStoryBlockMapperProvider;
    this.logContentCardClickProvider = logContentCardClickProvider;
    this.logContentCardImpressionProvider = logContentCardImpressionProvider;
    this.createLoyaltyMembershipProvider = createLoyaltyMembershipProvider;
    this.getLoyaltyMembershipIdProvider = getLoyaltyMembershipIdProvider;
    this.setForYouStackLastViewedIndexProvider = setForYouStackLastViewedIndexProvider;
    this.getForYouStackLastViewedIndexProvider = getForYouStackLastViewedIndexProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.heapTrackerProvider = heapTrackerProvider;
    this.trackEventProvider = trackEventProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.updatePushPreferenceProvider = updatePushPreferenceProvider;
    this.getPushPreferenceProvider = getPushPreferenceProvider;
    this.setNotificationsPermissionDeniedOnceUseCaseProvider = setNotificationsPermissionDeniedOnceUseCaseProvider;
    this.wasNotificationsPermissionDeniedUseCaseProvider = wasNotificationsPermissionDeniedUseCaseProvider;
  }

  /**
   * Runs each time a HomeViewModel is needed. Every call creates a new view model and queries
   * every provider again.
   */
  @Override
  public HomeViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order.
    // If, say, the thirteenth (ioDispatcherProvider) throws, the first twelve values have already
    // been obtained, the remaining seven are never requested and no HomeViewModel is built.
    return newInstance(getHomeBlocksProvider.get(), getProductsProvider.get(), viewForYouStackMapperProvider.get(), viewCategoryCarouselMapperProvider.get(), viewProductCarouselMapperProvider.get(), viewStoryBlockMapperProvider.get(), logContentCardClickProvider.get(), logContentCardImpressionProvider.get(), createLoyaltyMembershipProvider.get(), getLoyaltyMembershipIdProvider.get(), setForYouStackLastViewedIndexProvider.get(), getForYouStackLastViewedIndexProvider.get(), ioDispatcherProvider.get(), heapTrackerProvider.get(), trackEventProvider.get(), heapStateHelperProvider.get(), updatePushPreferenceProvider.get(), getPushPreferenceProvider.get(), setNotificationsPermissionDeniedOnceUseCaseProvider.get(), wasNotificationsPermissionDeniedUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, adding no checks or caching.
   */
  public static HomeViewModel_Factory create(Provider<GetHomeBlocks> getHomeBlocksProvider,
      Provider<GetProducts> getProductsProvider,
      Provider<ViewForYouStackMapper> viewForYouStackMapperProvider,
      Provider<ViewCategoryCarouselMapper> viewCategoryCarouselMapperProvider,
      Provider<ViewProductCarouselMapper> viewProductCarouselMapperProvider,
      Provider<ViewStoryBlockMapper> viewStoryBlockMapperProvider,
      Provider<LogContentCardClick> logContentCardClickProvider,
      Provider<LogContentCardImpression> logContentCardImpressionProvider,
      Provider<CreateLoyaltyMembership> createLoyaltyMembershipProvider,
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<SetForYouStackLastViewedIndex> setForYouStackLastViewedIndexProvider,
      Provider<GetForYouStackLastViewedIndex> getForYouStackLastViewedIndexProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HeapTracker> heapTrackerProvider, Provider<TrackEvent> trackEventProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<UpdatePushPreference> updatePushPreferenceProvider,
      Provider<GetPushPreference> getPushPreferenceProvider,
      Provider<SetNotificationsPermissionDeniedOnce> setNotificationsPermissionDeniedOnceUseCaseProvider,
      Provider<WasNotificationsPermissionDenied> wasNotificationsPermissionDeniedUseCaseProvider) {
    // Every Provider parameter has a different type argument, so forwarding them in the wrong
    // order fails to compile rather than producing a mis-wired factory.
    return new HomeViewModel_Factory(getHomeBlocksProvider, getProductsProvider, viewForYouStackMapperProvider, viewCategoryCarouselMapperProvider, viewProductCarouselMapperProvider, viewStoryBlockMapperProvider, logContentCardClickProvider, logContentCardImpressionProvider, createLoyaltyMembershipProvider, getLoyaltyMembershipIdProvider, setForYouStackLastViewedIndexProvider, getForYouStackLastViewedIndexProvider, ioDispatcherProvider, heapTrackerProvider, trackEventProvider, heapStateHelperProvider, updatePushPreferenceProvider, getPushPreferenceProvider, setNotificationsPermissionDeniedOnceUseCaseProvider, wasNotificationsPermissionDeniedUseCaseProvider);
  }

  /**
   * Builds a HomeViewModel from dependencies that are already resolved, bypassing the providers.
   * get routes through it, and a caller that already holds every dependency can call it directly.
   */
  public static HomeViewModel newInstance(GetHomeBlocks getHomeBlocks, GetProducts getProducts,
      ViewForYouStackMapper viewForYouStackMapper,
      ViewCategoryCarouselMapper viewCategoryCarouselMapper,
      ViewProductCarouselMapper viewProductCarouselMapper,
      ViewStoryBlockMapper viewStoryBlockMapper, LogContentCardClick logContentCardClick,
      LogContentCardImpression logContentCardImpression,
      CreateLoyaltyMembership createLoyaltyMembership,
      GetLoyaltyMembershipId getLoyaltyMembershipId,
      SetForYouStackLastViewedIndex setForYouStackLastViewedIndex,
      GetForYouStackLastViewedIndex getForYouStackLastViewedIndex,
      CoroutineDispatcher ioDispatcher, HeapTracker heapTracker, TrackEvent trackEvent,
      HeapStateHelper heapStateHelper, UpdatePushPreference updatePushPreference,
      GetPushPreference getPushPreference,
      SetNotificationsPermissionDeniedOnce setNotificationsPermissionDeniedOnceUseCase,
      WasNotificationsPermissionDenied wasNotificationsPermissionDeniedUseCase) {
    // Passes the twenty values straight to the constructor with no null checks or transformation,
    // so whatever the providers returned reaches HomeViewModel unchanged.
    return new HomeViewModel(getHomeBlocks, getProducts, viewForYouStackMapper, viewCategoryCarouselMapper, viewProductCarouselMapper, viewStoryBlockMapper, logContentCardClick, logContentCardImpression, createLoyaltyMembership, getLoyaltyMembershipId, setForYouStackLastViewedIndex, getForYouStackLastViewedIndex, ioDispatcher, heapTracker, trackEvent, heapStateHelper, updatePushPreference, getPushPreference, setNotificationsPermissionDeniedOnceUseCase, wasNotificationsPermissionDeniedUseCase);
  }
}
