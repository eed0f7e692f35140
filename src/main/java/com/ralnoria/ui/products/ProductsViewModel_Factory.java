/*
 * Builds ProductsViewModel instances for dependency injection. The constructor, or the static
 * create, stores 43 javax.inject Providers. Each get() pulls one object from every provider and
 * passes them, in a fixed order, to newInstance, which calls the ProductsViewModel constructor.
 * Nothing is resolved until get() runs, so one factory can produce any number of view models, each
 * built from whatever its providers return at that moment. The only state is the final provider
 * fields, written once in the constructor and only read afterwards. The field list and the three
 * parameter lists follow one shared order, and that order alone maps each dependency to its
 * constructor slot.
 */
package com.ralnoria.ui.products;

import com.ralnoria.api.APIClient;
import com.ralnoria.basket.usecase.GetPurchase;
import com.ralnoria.basket.usecase.IsBasketValid;
import com.ralnoria.basket.usecase.PrepareDataForBasketValidation;
import com.ralnoria.basket.usecase.RetrieveBasket;
import com.ralnoria.basket.usecase.StoreBasket;
import com.ralnoria.basket.usecase.UpdatePendingPurchase;
import com.ralnoria.browse.filtering.usecases.RefineProducts;
import com.ralnoria.common.BWClosureHelper;
import com.ralnoria.common.BWRemoteConfig;
import com.ralnoria.data.repository.payment.mappers.ApiDiscountInformationErrorMapper;
import com.ralnoria.domain.ValidateDiscountUseCase;
import com.ralnoria.flags.usecase.HasDisplayedMultiOrderDiscount;
import com.ralnoria.flags.usecase.SetHasDisplayedMultiOrderDiscount;
import com.ralnoria.model.Basket;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.DeliveryDateManager;
import com.ralnoria.preferences.usecase.GetOptInEmailPreference;
import com.ralnoria.presentation.basket.mapper.LegacyBasketMapper;
import com.ralnoria.presentation.common.flags.FeatureDescription;
import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.presentation.products.models.mappers.ViewProductMapper;
import com.ralnoria.presentation.utils.NetworkManager;
import com.ralnoria.shipping_country.usecase.GetMultiOrderDiscount;
import com.ralnoria.tracking.usecase.TrackEvent;
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId;
import com.ralnoria.usecases.products.AddFavorite;
import com.ralnoria.usecases.products.CreateCustomCardObject;
import com.ralnoria.usecases.products.GetDisplayProduct;
import com.ralnoria.usecases.products.GetProduct;
import com.ralnoria.usecases.products.GetProducts;
import com.ralnoria.usecases.products.GetProductsLegacy;
import com.ralnoria.usecases.products.GetShippingCountries;
import com.ralnoria.usecases.products.GetSubscriptionMessage;
import com.ralnoria.usecases.products.RemoveFavorite;
import com.ralnoria.usecases.remote_configuration.feature_flags.GetCheckoutIterationFeatureFlag;
import com.ralnoria.usecases.remote_configuration.feature_flags.GetNewCheckoutFeatureFlag;
import com.ralnoria.usecases.remote_configuration.feature_flags.GetSearchFeatureFlag;
import com.ralnoria.usecases.remote_configuration.feature_flags.IsRewardsDoublePointsEnabled;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements dagger.internal.Factory, so a Dagger component can call get() whenever it needs a
 * ProductsViewModel. The factory itself holds no view model and caches nothing between calls.
 */
public final class ProductsViewModel_Factory implements Factory<ProductsViewModel> {
  /**
   * Providers are held rather than the objects they yield, so resolution waits until get(). Every
   * provider field is final, assigned exactly once in the constructor, and read only in get().
   */
  private final Provider<ValidateDiscountUseCase> validateDiscountProvider;

  private final Provider<ApiDiscountInformationErrorMapper> discountInformationErrorMapperProvider;

  private final Provider<APIClient> apiClientProvider;

  private final Provider<BWClosureHelper> closureHelperProvider;

  /**
   * The Basket object itself goes to the view model alongside the StoreBasket and RetrieveBasket
   * use cases. Whether they all see the same basket depends on how the Basket provider is bound,
   * which this factory does not control.
   */
  private final Provider<Basket> basketProvider;

  private final Provider<FeatureDescription> featureDescriptionProvider;

  private final Provider<DeliveryDateManager> deliveryDateManagerProvider;

  private final Provider<BWRemoteConfig> remoteConfigProvider;

  private final Provider<GetProducts> getProductsProvider;

  /**
   * Both this provider and getProductsProvider are handed through. The class never chooses between
   * them.
   */
  private final Provider<GetProductsLegacy> getProductsLegacyProvider;

  private final Provider<GetProduct> getProductProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<GetDisplayProduct> getDisplayProductProvider;

  private final Provider<GetSubscriptionMessage> getSubscriptionMessageProvider;

  private final Provider<CreateCustomCardObject> createCustomCardObjectProvider;

  private final Provider<AddFavorite> addFavoriteProvider;

  private final Provider<RemoveFavorite> removeFavoriteProvider;

  private final Provider<ViewProductMapper> viewProductMapperProvider;

  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  /**
   * The IO and main dispatcher providers have the identical type Provider<CoroutineDispatcher>, so
   * only their position tells them apart. Keep this pair in the same relative order in the fields,
   * the constructor, create, get() and newInstance, because a swap still compiles and would
   * quietly give each slot the other dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * This is the second of the two same-typed dispatcher providers, and it must follow the IO one
   * in every argument list.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<StoreBasket> storeBasketProvider;

  private final Provider<RetrieveBasket> retrieveBasketProvider;

  /**
   * This provider and isBasketValidProvider are passed as independent objects. The factory imposes
   * no call order between them.
   */
  private final Provider<PrepareDataForBasketValidation> prepareDataForBasketValidationProvider;

  private final Provider<IsBasketValid> isBasketValidProvider;

  private final Provider<LegacyBasketMapper> legacyBasketMapperProvider;

  private final Provider<UpdatePendingPurchase> updatePendingPurchaseProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<GetShippingCountries> getShippingCountriesProvider;

  private final Provider<RefineProducts> refineProductsProvider;

  /**
   * The remote config provider and the providers whose types end in FeatureFlag are all handed
   * through unchanged. This factory evaluates none of them, so any behaviour they switch happens
   * only after construction.
   */
  private final Provider<GetNewCheckoutFeatureFlag> getNewCheckoutFeatureFlagProvider;

  private final Provider<GetOptInEmailPreference> getOptInEmailPreferenceProvider;

  private final Provider<GetPurchase> getPurchaseProvider;

  /**
   * The has-displayed and set-has-displayed multi-order discount providers have different types.
   * Unlike the dispatchers, swapping them in create or the constructor fails to compile.
   */
  private final Provider<HasDisplayedMultiOrderDiscount> hasDisplayedMultiOrderDiscountFlagProvider;

  private final Provider<SetHasDisplayedMultiOrderDiscount> setHasDisplayedMultiOrderDiscountFlagProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private final Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider;

  private final Provider<IsRewardsDoublePointsEnabled> isRewardsDoublePointsEnabledUseCaseProvider;

  private final Provider<GetMultiOrderDiscount> getMultiOrderDiscountProvider;

  private final Provider<GetSearchFeatureFlag> getSearchFeatureFlagUseCaseProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  /**
   * This is the last of the 43 dependencies. A new dependency has to go in at the matching
   * position in the fields, the constructor, create, get(), newInstance and the ProductsViewModel
   * constructor call.
   */
  private final Provider<GetCheckoutIterationFeatureFlag> getCheckoutIterationFeatureFlagUseCaseProvider;

  /**
   * The constructor only stores the providers, with no provider.get() here, so building the
   * factory resolves nothing and does no work beyond the assignments. No argument is checked for
   * null: a null provider is accepted here and fails with a NullPointerException only when get()
   * first dereferences it.
   */
  public ProductsViewModel_Factory(Provider<ValidateDiscountUseCase> validateDiscountProvider,
      Provider<ApiDiscountInformationErrorMapper> discountInformationErrorMapperProvider,
      Provider<APIClient> apiClientProvider, Provider<BWClosureHelper> closureHelperProvider,
      Provider<Basket> basketProvider, Provider<FeatureDescription> featureDescriptionProvider,
      Provider<DeliveryDateManager> deliveryDateManagerProvider,
      Provider<BWRemoteConfig> remoteConfigProvider, Provider<GetProducts> getProductsProvider,
      Provider<GetProductsLegacy> getProductsLegacyProvider,
      Provider<GetProduct> getProductProvider, Provider<DataManager> dataManagerProvider,
      Provider<GetDisplayProduct> getDisplayProductProvider,
      Provider<GetSubscriptionMessage> getSubscriptionMessageProvider,
      Provider<CreateCustomCardObject> createCustomCardObjectProvider,
      Provider<AddFavorite> addFavoriteProvider, Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<ViewProductMapper> viewProductMapperProvider,
      Provider<HeapTracker> heapTrackerProvider, Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<StoreBasket> storeBasketProvider, Provider<RetrieveBasket> retrieveBasketProvider,
      Provider<PrepareDataForBasketValidation> prepareDataForBasketValidationProvider,
      Provider<IsBasketValid> isBasketValidProvider,
      Provider<LegacyBasketMapper> legacyBasketMapperProvider,
      Provider<UpdatePendingPurchase> updatePendingPurchaseProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<GetShippingCountries> getShippingCountriesProvider,
      Provider<RefineProducts> refineProductsProvider,
      Provider<GetNewCheckoutFeatureFlag> getNewCheckoutFeatureFlagProvider,
      Provider<GetOptInEmailPreference> getOptInEmailPreferenceProvider,
      Provider<GetPurchase> getPurchaseProvider,
      Provider<HasDisplayedMultiOrderDiscount> hasDisplayedMultiOrderDiscountFlagProvider,
      Provider<SetHasDisplayedMultiOrderDiscount> setHasDisplayedMultiOrderDiscountFlagProvider,
      Provider<TrackEvent> trackEventProvider,
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<IsRewardsDoublePointsEnabled> isRewardsDoublePointsEnabledUseCaseProvider,
      Provider<GetMultiOrderDiscount> getMultiOrderDiscountProvider,
      Provider<GetSearchFeatureFlag> getSearchFeatureFlagUseCaseProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<GetCheckoutIterationFeatureFlag> getCheckoutIterationFeatureFlagUseCaseProvider) {
    // Each assignment copies a parameter into the field of the same name. The fields are final, so
    // this is the only place they can be set.
    this.validateDiscountProvider = validateDiscountProvider;
    this.discountInformationErrorMapperProvider = discountInformationErrorMapperProvider;
    this.apiClientProvider = apiClientProvider;
    this.closureHelperProvider = closureHelperProvider;
    this.basketProvider = basketProvider;
    this.featureDescriptionProvider = featureDescriptionProvider;
    this.deliveryDateManagerProvider = deliveryDateManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.getProductsProvider = getProductsProvider;
    this.getProductsLegacyProvider = getProductsLegacyProvider;
    this.getProductProvider = getProductProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.getDisplayProductProvider = getDisplayProductProvider;
    this.getSubscriptionMessageProvider = getSubscriptionMessageProvider;
    this.createCustomCardObjectProvider = createCustomCardObjectProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
    this.viewProductMapperProvider = viewProductMapperProvider;
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.storeBasketProvider = storeBasketProvider;
    this.retrieveBasketProvider = retrieveBasketProvider;
    this.prepareDataForBasketValidationProvider = prepareDataForBasketValidationProvider;
    this.isBasketValidProvider = isBasketValidProvider;
    this.legacyBasketMapperProvider = legacyBasketMapperProvider;
    this.updatePendingPurchaseProvider = updatePendingPurchaseProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.getShippingCountriesProvider = getShippingCountriesProvider;
    this.refineProductsProvider = refineProductsProvider;
    this.getNewCheckoutFeatureFlagProvider = getNewCheckoutFeatureFlagProvider;
    this.getOptInEmailPreferenceProvider = getOptInEmailPreferenceProvider;
    this.getPurchaseProvider = getPurchaseProvider;
    this.hasDisplayedMultiOrderDiscountFlagProvider = hasDisplayedMultiOrderDiscountFlagProvider;
    this.setHasDisplayedMultiOrderDiscountFlagProvider = setHasDisplayedMultiOrderDiscountFlagProvider;
    this.trackEventProvider = trackEventProvider;
    this.getLoyaltyMembershipIdProvider = getLoyaltyMembershipIdProvider;
    this.isRewardsDoublePointsEnabledUseCaseProvider = isRewardsDoublePointsEnabledUseCaseProvider;
    this.getMultiOrderDiscountProvider = getMultiOrderDiscountProvider;
    this.getSearchFeatureFlagUseCaseProvider = getSearchFeatureFlagUseCaseProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    // After this last assignment the factory's fields never change again, so one instance can
    // serve repeated get() calls.
    this.getCheckoutIterationFeatureFlagUseCaseProvider = getCheckoutIterationFeatureFlagUseCaseProvider;
  }

  /**
   * Each call returns a new ProductsViewModel and asks every provider for one object. Whether two
   * view models share a dependency is therefore decided by that provider, not by this factory. For
   * example, if the Basket provider returns a shared instance, two calls to get() give two view
   * models holding the same Basket; if it returns a fresh one each time, they hold different
   * baskets.
   */
  @Override
  public ProductsViewModel get() {
    // Java evaluates these 43 arguments left to right, so providers are queried in declaration
    // order. If one throws, the providers after it are never called and no view model is built,
    // but any work the earlier ones did is not undone.
    return newInstance(validateDiscountProvider.get(), discountInformationErrorMapperProvider.get(), apiClientProvider.get(), closureHelperProvider.get(), basketProvider.get(), featureDescriptionProvider.get(), deliveryDateManagerProvider.get(), remoteConfigProvider.get(), getProductsProvider.get(), getProductsLegacyProvider.get(), getProductProvider.get(), dataManagerProvider.get(), getDisplayProductProvider.get(), getSubscriptionMessageProvider.get(), createCustomCardObjectProvider.get(), addFavoriteProvider.get(), removeFavoriteProvider.get(), viewProductMapperProvider.get(), heapTrackerProvider.get(), heapStateHelperProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), storeBasketProvider.get(), retrieveBasketProvider.get(), prepareDataForBasketValidationProvider.get(), isBasketValidProvider.get(), legacyBasketMapperProvider.get(), updatePendingPurchaseProvider.get(), networkManagerProvider.get(), getShippingCountriesProvider.get(), refineProductsProvider.get(), getNewCheckoutFeatureFlagProvider.get(), getOptInEmailPreferenceProvider.get(), getPurchaseProvider.get(), hasDisplayedMultiOrderDiscountFlagProvider.get(), setHasDisplayedMultiOrderDiscountFlagProvider.get(), trackEventProvider.get(), getLoyaltyMembershipIdProvider.get(), isRewardsDoublePointsEnabledUseCaseProvider.get(), getMultiOrderDiscountProvider.get(), getSearchFeatureFlagUseCaseProvider.get(), priceFormatterProvider.get(), getCheckoutIterationFeatureFlagUseCaseProvider.get());
  }

  /**
   * This static method is an alternative to the constructor and takes the same 43 providers in the
   * same order. It returns a new factory on every call and, like the constructor, calls no
   * provider.
   */
  public static ProductsViewModel_Factory create(
      Provider<ValidateDiscountUseCase> validateDiscountProvider,
      Provider<ApiDiscountInformationErrorMapper> discountInformationErrorMapperProvider,
      Provider<APIClient> apiClientProvider, Provider<BWClosureHelper> closureHelperProvider,
      Provider<Basket> basketProvider, Provider<FeatureDescription> featureDescriptionProvider,
      Provider<DeliveryDateManager> deliveryDateManagerProvider,
      Provider<BWRemoteConfig> remoteConfigProvider, Provider<GetProducts> getProductsProvider,
      Provider<GetProductsLegacy> getProductsLegacyProvider,
      Provider<GetProduct> getProductProvider, Provider<DataManager> dataManagerProvider,
      Provider<GetDisplayProduct> getDisplayProductProvider,
      Provider<GetSubscriptionMessage> getSubscriptionMessageProvider,
      Provider<CreateCustomCardObject> createCustomCardObjectProvider,
      Provider<AddFavorite> addFavoriteProvider, Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<ViewProductMapper> viewProductMapperProvider,
      Provider<HeapTracker> heapTrackerProvider, Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<StoreBasket> storeBasketProvider, Provider<RetrieveBasket> retrieveBasketProvider,
      Provider<PrepareDataForBasketValidation> prepareDataForBasketValidationProvider,
      Provider<IsBasketValid> isBasketValidProvider,
      Provider<LegacyBasketMapper> legacyBasketMapperProvider,
      Provider<UpdatePendingPurchase> updatePendingPurchaseProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<GetShippingCountries> getShippingCountriesProvider,
      Provider<RefineProducts> refineProductsProvider,
      Provider<GetNewCheckoutFeatureFlag> getNewCheckoutFeatureFlagProvider,
      Provider<GetOptInEmailPreference> getOptInEmailPreferenceProvider,
      Provider<GetPurchase> getPurchaseProvider,
      Provider<HasDisplayedMultiOrderDiscount> hasDisplayedMultiOrderDiscountFlagProvider,
      Provider<SetHasDisplayedMultiOrderDiscount> setHasDisplayedMultiOrderDiscountFlagProvider,
      Provider<TrackEvent> trackEventProvider,
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<IsRewardsDoublePointsEnabled> isRewardsDoublePointsEnabledUseCaseProvider,
      Provider<GetMultiOrderDiscount> getMultiOrderDiscountProvider,
      Provider<GetSearchFeatureFlag> getSearchFeatureFlagUseCaseProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<GetCheckoutIterationFeatureFlag> getCheckoutIterationFeatureFlagUseCaseProvider) {
    // Provider is generic and invariant, so passing two differently typed providers in swapped
    // positions here fails to compile. Only the two Provider<CoroutineDispatcher> arguments can be
    // exchanged unnoticed.
    return new ProductsViewModel_Factory(validateDiscountProvider, discountInformationErrorMapperProvider, apiClientProvider, closureHelperProvider, basketProvider, featureDescriptionProvider, deliveryDateManagerProvider, remoteConfigProvider, getProductsProvider, getProductsLegacyProvider, getProductProvider, dataManagerProvider, getDisplayProductProvider, getSubscriptionMessageProvider, createCustomCardObjectProvider, addFavoriteProvider, removeFavoriteProvider, viewProductMapperProvider, heapTrackerProvider, heapStateHelperProvider, ioDispatcherProvider, mainDispatcherProvider, storeBasketProvider, retrieveBasketProvider, prepareDataForBasketValidationProvider, isBasketValidProvider, legacyBasketMapperProvider, updatePendingPurchaseProvider, networkManagerProvider, getShippingCountriesProvider, refineProductsProvider, getNewCheckoutFeatureFlagProvider, getOptInEmailPreferenceProvider, getPurchaseProvider, hasDisplayedMultiOrderDiscountFlagProvider, setHasDisplayedMultiOrderDiscountFlagProvider, trackEventProvider, getLoyaltyMembershipIdProvider, isRewardsDoublePointsEnabledUseCaseProvider, getMultiOrderDiscountProvider, getSearchFeatureFlagUseCaseProvider, priceFormatterProvider, getCheckoutIterationFeatureFlagUseCaseProvider);
  }

  /**
   * This method builds a view model straight from already-resolved objects without touching any
   * provider, so a caller holding the dependencies can construct one without a component. get()
   * also funnels through here, making this the one call site of the ProductsViewModel constructor
   * in this class.
   */
  public static ProductsViewModel newInstance(ValidateDiscountUseCase validateDiscount,
      ApiDiscountInformationErrorMapper discountInformationErrorMapper, APIClient apiClient,
      BWClosureHelper closureHelper, Basket basket, FeatureDescription featureDescription,
      DeliveryDateManager deliveryDateManager, BWRemoteConfig remoteConfig, GetProducts getProducts,
      GetProductsLegacy getProductsLegacy, GetProduct getProduct, DataManager dataManager,
      GetDisplayProduct getDisplayProduct, GetSubscriptionMessage getSubscriptionMessage,
      CreateCustomCardObject createCustomCardObject, AddFavorite addFavorite,
      RemoveFavorite removeFavorite, ViewProductMapper viewProductMapper, HeapTracker heapTracker,
      HeapStateHelper heapStateHelper, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher, StoreBasket storeBasket, RetrieveBasket retrieveBasket,
      PrepareDataForBasketValidation prepareDataForBasketValidation, IsBasketValid isBasketValid,
      LegacyBasketMapper legacyBasketMapper, UpdatePendingPurchase updatePendingPurchase,
      NetworkManager networkManager, GetShippingCountries getShippingCountries,
      RefineProducts refineProducts, GetNewCheckoutFeatureFlag getNewCheckoutFeatureFlag,
      GetOptInEmailPreference getOptInEmailPreference, GetPurchase getPurchase,
      HasDisplayedMultiOrderDiscount hasDisplayedMultiOrderDiscountFlag,
      SetHasDisplayedMultiOrderDiscount setHasDisplayedMultiOrderDiscountFlag,
      TrackEvent trackEvent, GetLoyaltyMembershipId getLoyaltyMembershipId,
      IsRewardsDoublePointsEnabled isRewardsDoublePointsEnabledUseCase,
      GetMultiOrderDiscount getMultiOrderDiscount, GetSearchFeatureFlag getSearchFeatureFlagUseCase,
      PriceFormatter priceFormatter,
      GetCheckoutIterationFeatureFlag getCheckoutIterationFeatureFlagUseCase) {
    // Arguments are forwarded unchanged and by position. A swap of the two CoroutineDispatcher
    // arguments, ioDispatcher then mainDispatcher, would still compile.
    return new ProductsViewModel(validateDiscount, discountInformationErrorMapper, apiClient, closureHelper, basket, featureDescription, deliveryDateManager, remoteConfig, getProducts, getProductsLegacy, getProduct, dataManager, getDisplayProduct, getSubscriptionMessage, createCustomCardObject, addFavorite, removeFavorite, viewProductMapper, heapTracker, heapStateHelper, ioDispatcher, mainDispatcher, storeBasket, retrieveBasket, prepareDataForBasketValidation, isBasketValid, legacyBasketMapper, updatePendingPurchase, networkManager, getShippingCountries, refineProducts, getNewCheckoutFeatureFlag, getOptInEmailPreference, getPurchase, hasDisplayedMultiOrderDiscountFlag, setHasDisplayedMultiOrderDiscountFlag, trackEvent, getLoyaltyMembershipId, isRewardsDoublePointsEnabledUseCase, getMultiOrderDiscount, getSearchFeatureFlagUseCase, priceFormatter, getCheckoutIterationFeatureFlagUseCase);
  }
}
