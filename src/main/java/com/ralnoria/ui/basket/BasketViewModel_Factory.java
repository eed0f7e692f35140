/*
 * Builds BasketViewModel instances for Dagger from eighteen providers held in fields. The
 * constructor, or the static create, only stores the providers. Each get() call then pulls one
 * value from every provider and passes them, in a fixed order, to newInstance, which calls the
 * BasketViewModel constructor. Nothing is cached here, so every get() yields a new view model.
 * newInstance can also be called directly with ready-made dependencies, bypassing the providers.
 */
package com.ralnoria.ui.basket;

import com.ralnoria.basket.usecase.GetPurchase;
import com.ralnoria.basket.usecase.RemoveCode;
import com.ralnoria.basket.usecase.UpdatePendingPurchase;
import com.ralnoria.preferences.usecase.GetOptInEmailPreference;
import com.ralnoria.presentation.basket.mapper.LegacyShippingOptionMapper;
import com.ralnoria.presentation.common.flags.FeatureDescription;
import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.presentation.libraries.payment.PaymentLibrary;
import com.ralnoria.shipping_country.usecase.GetMultiOrderDiscount;
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId;
import com.ralnoria.usecases.orders.ClearOrders;
import com.ralnoria.usecases.remote_configuration.TrackRemoteConfigurationEvent;
import com.ralnoria.usecases.remote_configuration.feature_flags.GetPriceChecksumFeatureFlag;
import com.ralnoria.usecases.shipping.GetShippingOption;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BasketViewModel_Factory implements Factory<BasketViewModel> {
  /**
   * Providers are kept instead of resolved values so that each get() asks them afresh.
   */
  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  private final Provider<ClearOrders> clearOrdersUseCaseProvider;

  private final Provider<GetShippingOption> getShippingOptionUseCaseProvider;

  private final Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider;

  private final Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider;

  /**
   * Both dispatcher providers have the type CoroutineDispatcher, so only their position in the
   * constructor and in newInstance tells main from IO. Swapping the two arguments still compiles
   * but hands each role the other dispatcher.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * Must stay directly after the main dispatcher, matching the parameter order of create,
   * newInstance and the BasketViewModel constructor.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<PaymentLibrary> paymentLibraryProvider;

  private final Provider<FeatureDescription> featureDescriptionProvider;

  private final Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider;

  private final Provider<UpdatePendingPurchase> updatePendingPurchaseProvider;

  private final Provider<GetPriceChecksumFeatureFlag> getPriceChecksumFeatureFlagProvider;

  private final Provider<GetPurchase> getPurchaseProvider;

  private final Provider<RemoveCode> removeCodeProvider;

  private final Provider<GetOptInEmailPreference> getOptInEmailPreferenceProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<GetMultiOrderDiscount> getMultiOrderDiscountProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public BasketViewModel_Factory(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<ClearOrders> clearOrdersUseCaseProvider,
      Provider<GetShippingOption> getShippingOptionUseCaseProvider,
      Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider,
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PaymentLibrary> paymentLibraryProvider,
      Provider<FeatureDescription> featureDescriptionProvider,
      Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider,
      Provider<UpdatePendingPurchase> updatePendingPurchaseProvider,
      Provider<GetPriceChecksumFeatureFlag> getPriceChecksumFeatureFlagProvider,
      Provider<GetPurchase> getPurchaseProvider, Provider<RemoveCode> removeCodeProvider,
      Provider<GetOptInEmailPreference> getOptInEmailPreferenceProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<GetMultiOrderDiscount> getMultiOrderDiscountProvider) {
    // Each assignment keeps its own provider, and the parameter order here must match create,
    // which forwards its arguments positionally.
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.clearOrdersUseCaseProvider = clearOrdersUseCaseProvider;
    this.getShippingOptionUseCaseProvider = getShippingOptionUseCaseProvider;
    this.legacyShippingOptionMapperProvider = legacyShippingOptionMapperProvider;
    this.getLoyaltyMembershipIdProvider = getLoyaltyMembershipIdProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.paymentLibraryProvider = paymentLibraryProvider;
    this.featureDescriptionProvider = featureDescriptionProvider;
    this.trackRemoteConfigurationEventProvider = trackRemoteConfigurationEventProvider;
    this.updatePendingPurchaseProvider = updatePendingPurchaseProvider;
    this.getPriceChecksumFeatureFlagProvider = getPriceChecksumFeatureFlagProvider;
    this.getPurchaseProvider = getPurchaseProvider;
    this.removeCodeProvider = removeCodeProvider;
    this.getOptInEmailPreferenceProvider = getOptInEmailPreferenceProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.getMultiOrderDiscountProvider = getMultiOrderDiscountProvider;
  }

  @Override
  public BasketViewModel get() {
    // Calls each provider's get() once per view model, left to right in constructor order. A
    // provider that throws stops construction before BasketViewModel's constructor runs. Whether
    // two view models share a dependency is up to that provider, not this factory.
    return newInstance(heapTrackerProvider.get(), heapStateHelperProvider.get(), clearOrdersUseCaseProvider.get(), getShippingOptionUseCaseProvider.get(), legacyShippingOptionMapperProvider.get(), getLoyaltyMembershipIdProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get(), paymentLibraryProvider.get(), featureDescriptionProvider.get(), trackRemoteConfigurationEventProvider.get(), updatePendingPurchaseProvider.get(), getPriceChecksumFeatureFlagProvider.get(), getPurchaseProvider.get(), removeCodeProvider.get(), getOptInEmailPreferenceProvider.get(), priceFormatterProvider.get(), getMultiOrderDiscountProvider.get());
  }

  /**
   * Static entry point that takes the same eighteen providers in the same order as the constructor
   * and wraps them without resolving any.
   */
  public static BasketViewModel_Factory create(Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<ClearOrders> clearOrdersUseCaseProvider,
      Provider<GetShippingOption> getShippingOptionUseCaseProvider,
      Provider<LegacyShippingOptionMapper> legacyShippingOptionMapperProvider,
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<PaymentLibrary> paymentLibraryProvider,
      Provider<FeatureDescription> featureDescriptionProvider,
      Provider<TrackRemoteConfigurationEvent> trackRemoteConfigurationEventProvider,
      Provider<UpdatePendingPurchase> updatePendingPurchaseProvider,
      Provider<GetPriceChecksumFeatureFlag> getPriceChecksumFeatureFlagProvider,
      Provider<GetPurchase> getPurchaseProvider, Provider<RemoveCode> removeCodeProvider,
      Provider<GetOptInEmailPreference> getOptInEmailPreferenceProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<GetMultiOrderDiscount> getMultiOrderDiscountProvider) {
    // A new factory is returned on every call, and none of the providers is called here.
    return new BasketViewModel_Factory(heapTrackerProvider, heapStateHelperProvider, clearOrdersUseCaseProvider, getShippingOptionUseCaseProvider, legacyShippingOptionMapperProvider, getLoyaltyMembershipIdProvider, mainDispatcherProvider, ioDispatcherProvider, paymentLibraryProvider, featureDescriptionProvider, trackRemoteConfigurationEventProvider, updatePendingPurchaseProvider, getPriceChecksumFeatureFlagProvider, getPurchaseProvider, removeCodeProvider, getOptInEmailPreferenceProvider, priceFormatterProvider, getMultiOrderDiscountProvider);
  }

  /**
   * Builds a view model from already resolved dependencies, so code can construct one without
   * providers. The parameter order mirrors the BasketViewModel constructor one to one.
   */
  public static BasketViewModel newInstance(HeapTracker heapTracker,
      HeapStateHelper heapStateHelper, ClearOrders clearOrdersUseCase,
      GetShippingOption getShippingOptionUseCase,
      LegacyShippingOptionMapper legacyShippingOptionMapper,
      GetLoyaltyMembershipId getLoyaltyMembershipId, CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher ioDispatcher, PaymentLibrary paymentLibrary,
      FeatureDescription featureDescription,
      TrackRemoteConfigurationEvent trackRemoteConfigurationEvent,
      UpdatePendingPurchase updatePendingPurchase,
      GetPriceChecksumFeatureFlag getPriceChecksumFeatureFlag, GetPurchase getPurchase,
      RemoveCode removeCode, GetOptInEmailPreference getOptInEmailPreference,
      PriceFormatter priceFormatter, GetMultiOrderDiscount getMultiOrderDiscount) {
    // Arguments are passed through unchanged, and this method checks none of them for null.
    return new BasketViewModel(heapTracker, heapStateHelper, clearOrdersUseCase, getShippingOptionUseCase, legacyShippingOptionMapper, getLoyaltyMembershipId, mainDispatcher, ioDispatcher, paymentLibrary, featureDescription, trackRemoteConfigurationEvent, updatePendingPurchase, getPriceChecksumFeatureFlag, getPurchase, removeCode, getOptInEmailPreference, priceFormatter, getMultiOrderDiscount);
  }
}
