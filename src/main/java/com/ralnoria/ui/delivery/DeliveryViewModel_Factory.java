/*
 * Builds DeliveryViewModel instances for dependency injection by holding one javax.inject Provider
 * for each constructor argument and resolving them all on demand. The static create method wraps a
 * set of providers in a factory. get pulls one value from each provider and hands them to
 * newInstance, which calls the view model constructor directly. The fields, the constructor,
 * create, newInstance and the DeliveryViewModel constructor all share one argument order, and that
 * order must stay aligned across every one of them.
 */
package com.ralnoria.ui.delivery;

import com.ralnoria.basket.usecase.AddOrderToPurchase;
import com.ralnoria.basket.usecase.CreatePurchase;
import com.ralnoria.flags.usecase.SetHasDisplayedMultiOrderDiscount;
import com.ralnoria.presentation.basket.mapper.LegacyBasketMapper;
import com.ralnoria.presentation.basket.mapper.LegacyBasketOrderMapper;
import com.ralnoria.presentation.basket.mapper.LegacyProductMapper;
import com.ralnoria.presentation.basket.mapper.LegacyShippingOptionMapper;
import com.ralnoria.presentation.common.flags.FeatureDescription;
import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.shipping_country.usecase.GetMultiOrderDiscount;
import com.ralnoria.tracking.usecase.TrackEvent;
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId;
import com.ralnoria.usecases.products.FetchAddons;
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled;
import com.ralnoria.usecases.remote_configuration.TrackRemoteConfigurationEvent;
import com.ralnoria.usecases.remote_configuration.feature_flags.GetCheckoutIterationFeatureFlag;
import com.ralnoria.usecases.remote_configuration.feature_flags.IsRewardsDoublePointsEnabled;
import com.ralnoria.usecases.shipping.GetShippingOption;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Warnings for unchecked and raw types, and for use of Kotlin-internal declarations, are silenced
 * for the whole class. Removing the annotation changes only compiler diagnostics, not behaviour.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeliveryViewModel_Factory implements Factory<DeliveryViewModel> {
  // Each field keeps a provider rather than a resolved object, so building the factory creates
  // none of the view model's dependencies. Resolution happens only inside get, and happens again
  // on every call.
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  private final Provider<FeatureDescription> featureDescriptionProvider;

  private final Provider<FetchAddons> fetchAddonsProvider;

  private final Provider<LegacyBasketMapper> legacyBasketMapperProvider;

  private final Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider;

  private final Provider<LegacyProductMapper> legacyProductMapperProvider;

  private final Provider<GetShippingOption> getShippingOptionUseCaseProvider;

  private final Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider;

  // The IO and main dispatchers share the type CoroutineDispatcher, so only their position in each
  // argument list tells them apart. Swapping the two would still compile but would hand the view
  // model the wrong dispatcher for each role.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider;

  private final Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider;

  private final Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider;

  private final Provider<CreatePurchase> createPurchaseProvider;

  private final Provider<AddOrderToPurchase> addOrderToPurchaseProvider;

  private final Provider<SetHasDisplayedMultiOrderDiscount> setHasDisplayedMultiOrderDiscountProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private final Provider<IsRewardsDoublePointsEnabled> isRewardsDoublePointsEnabledUseCaseProvider;

  private final Provider<GetCheckoutIterationFeatureFlag> getCheckoutIterationFeatureFlagUseCaseProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<GetMultiOrderDiscount> getMultiOrderDiscountProvider;

  // Stores the 22 providers exactly as given, with no null checks. A null provider surfaces as a
  // NullPointerException only when get is later called, not here.
  public DeliveryViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<FeatureDescription> featureDescriptionProvider,
      Provider<FetchAddons> fetchAddonsProvider,
      Provider<LegacyBasketMapper> legacyBasketMapperProvider,
      Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider,
      Provider<LegacyProductMapper> legacyProductMapperProvider,
      Provider<GetShippingOption> getShippingOptionUseCaseProvider,
      Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider,
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider,
      Provider<CreatePurchase> createPurchaseProvider,
      Provider<AddOrderToPurchase> addOrderToPurchaseProvider,
      Provider<SetHasDisplayedMultiOrderDiscount> setHasDisplayedMultiOrderDiscountProvider,
      Provider<TrackEvent> trackEventProvider,
      Provider<IsRewardsDoublePointsEnabled> isRewardsDoublePointsEnabledUseCaseProvider,
      Provider<GetCheckoutIterationFeatureFlag> getCheckoutIterationFeatureFlagUseCaseProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<GetMultiOrderDiscount> getMultiOrderDiscountProvider) {
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.featureDescriptionProvider = featureDescriptionProvider;
    this.fetchAddonsProvider = fetchAddonsProvider;
    this.legacyBasketMapperProvider = legacyBasketMapperProvider;
    this.legacyBasketOrderMapperProvider = legacyBasketOrderMapperProvider;
    this.legacyProductMapperProvider = legacyProductMapperProvider;
    this.getShippingOptionUseCaseProvider = getShippingOptionUseCaseProvider;
    this.legacyShippingOptionMapperProvider = legacyShippingOptionMapperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.trackRemoteConfigurationEventProvider = trackRemoteConfigurationEventProvider;
    this.getLoyaltyMembershipIdProvider = getLoyaltyMembershipIdProvider;
    this.isNewCheckoutEnabledUseCaseProvider = isNewCheckoutEnabledUseCaseProvider;
    this.createPurchaseProvider = createPurchaseProvider;
    this.addOrderToPurchaseProvider = addOrderToPurchaseProvider;
    this.setHasDisplayedMultiOrderDiscountProvider = setHasDisplayedMultiOrderDiscountProvider;
    this.trackEventProvider = trackEventProvider;
    this.isRewardsDoublePointsEnabledUseCaseProvider = isRewardsDoublePointsEnabledUseCaseProvider;
    this.getCheckoutIterationFeatureFlagUseCaseProvider = getCheckoutIterationFeatureFlagUseCaseProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.getMultiOrderDiscountProvider = getMultiOrderDiscountProvider;
  }

  // Returns a new DeliveryViewModel on each call. Whether its dependencies are fresh or shared
  // objects is decided by each provider's own scoping, not by this factory.
  @Override
  public DeliveryViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried once each in
    // declaration order, from the heap tracker through to the multi-order discount. If any
    // provider throws, the later providers are not queried, no view model is built and the
    // exception propagates to the caller.
    return newInstance(heapTrackerProvider.get(), heapStateHelperProvider.get(), featureDescriptionProvider.get(), fetchAddonsProvider.get(), legacyBasketMapperProvider.get(), legacyBasketOrderMapperProvider.get(), legacyProductMapperProvider.get(), getShippingOptionUseCaseProvider.get(), legacyShippingOptionMapperProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), trackRemoteConfigurationEventProvider.get(), getLoyaltyMembershipIdProvider.get(), isNewCheckoutEnabledUseCaseProvider.get(), createPurchaseProvider.get(), addOrderToPurchaseProvider.get(), setHasDisplayedMultiOrderDiscountProvider.get(), trackEventProvider.get(), isRewardsDoublePointsEnabledUseCaseProvider.get(), getCheckoutIterationFeatureFlagUseCaseProvider.get(), priceFormatterProvider.get(), getMultiOrderDiscountProvider.get());
  }

  // Static counterpart of the constructor, used to wire up a factory from providers. It takes the
  // same 22 providers in the same order and adds no logic of its own.
  public static DeliveryViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<FeatureDescription> featureDescriptionProvider,
      Provider<FetchAddons> fetchAddonsProvider,
      Provider<LegacyBasketMapper> legacyBasketMapperProvider,
      Provider<LegacyBasketOrderMapper> legacyBasketOrderMapperProvider,
      Provider<LegacyProductMapper> legacyProductMapperProvider,
      Provider<GetShippingOption> getShippingOptionUseCaseProvider,
      Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider,
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledUseCaseProvider,
      Provider<CreatePurchase> createPurchaseProvider,
      Provider<AddOrderToPurchase> addOrderToPurchaseProvider,
      Provider<SetHasDisplayedMultiOrderDiscount> setHasDisplayedMultiOrderDiscountProvider,
      Provider<TrackEvent> trackEventProvider,
      Provider<IsRewardsDoublePointsEnabled> isRewardsDoublePointsEnabledUseCaseProvider,
      Provider<GetCheckoutIterationFeatureFlag> getCheckoutIterationFeatureFlagUseCaseProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<GetMultiOrderDiscount> getMultiOrderDiscountProvider) {
    // Each call returns a distinct factory. Two factories built from the same providers still draw
    // from those same providers, so any sharing between them comes from the providers.
    return new DeliveryViewModel_Factory(heapTrackerProvider, heapStateHelperProvider, featureDescriptionProvider, fetchAddonsProvider, legacyBasketMapperProvider, legacyBasketOrderMapperProvider, legacyProductMapperProvider, getShippingOptionUseCaseProvider, legacyShippingOptionMapperProvider, ioDispatcherProvider, mainDispatcherProvider, trackRemoteConfigurationEventProvider, getLoyaltyMembershipIdProvider, isNewCheckoutEnabledUseCaseProvider, createPurchaseProvider, addOrderToPurchaseProvider, setHasDisplayedMultiOrderDiscountProvider, trackEventProvider, isRewardsDoublePointsEnabledUseCaseProvider, getCheckoutIterationFeatureFlagUseCaseProvider, priceFormatterProvider, getMultiOrderDiscountProvider);
  }

  // Builds a view model from values that are already resolved, bypassing providers entirely. get
  // funnels through here, so both paths construct DeliveryViewModel the same way. For example, a
  // caller holding its own dispatchers passes them directly as the tenth argument (IO) and the
  // eleventh (main).
  public static DeliveryViewModel newInstance(HeapTracker heapTracker,
      HeapStateHelper heapStateHelper, FeatureDescription featureDescription,
      FetchAddons fetchAddons, LegacyBasketMapper legacyBasketMapper,
      LegacyBasketOrderMapper legacyBasketOrderMapper, LegacyProductMapper legacyProductMapper,
      GetShippingOption getShippingOptionUseCase, LegacyShippingOptionMapper legacyShippingOptionMapper,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher,
      TrackRemoteConfigurationEvent trackRemoteConfigurationEvent,
      GetLoyaltyMembershipId getLoyaltyMembershipId, IsNewCheckoutEnabled isNewCheckoutEnabledUseCase,
      CreatePurchase createPurchase, AddOrderToPurchase addOrderToPurchase,
      SetHasDisplayedMultiOrderDiscount setHasDisplayedMultiOrderDiscount, TrackEvent trackEvent,
      IsRewardsDoublePointsEnabled isRewardsDoublePointsEnabledUseCase,
      GetCheckoutIterationFeatureFlag getCheckoutIterationFeatureFlagUseCase,
      PriceFormatter priceFormatter, GetMultiOrderDiscount getMultiOrderDiscount) {
    // Arguments pass straight through to the DeliveryViewModel constructor. If that constructor's
    // parameter list changes, this call must change with it, and so must the fields, the factory
    // constructor and the parameter list of create.
    return new DeliveryViewModel(heapTracker, heapStateHelper, featureDescription, fetchAddons, legacyBasketMapper, legacyBasketOrderMapper, legacyProductMapper, getShippingOptionUseCase, legacyShippingOptionMapper, ioDispatcher, mainDispatcher, trackRemoteConfigurationEvent, getLoyaltyMembershipId, isNewCheckoutEnabledUseCase, createPurchase, addOrderToPurchase, setHasDisplayedMultiOrderDiscount, trackEvent, isRewardsDoublePointsEnabledUseCase, getCheckoutIterationFeatureFlagUseCase, priceFormatter, getMultiOrderDiscount);
  }
}
