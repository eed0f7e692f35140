/*
 * Builds ProductDetailsViewModel instances for Dagger by holding one Provider per constructor
 * dependency and resolving them only when get() is called. Dagger uses create to wrap a set of
 * providers into a factory. Each get then pulls a value from every provider and hands them to
 * newInstance, which calls the view model constructor directly. Because providers are resolved on
 * each get, whether two view models share a dependency depends on how each provider is scoped, not
 * on this class. The parameter order in the constructor, create, get and newInstance must follow
 * the view model constructor, so a change there means changing all four together.
 */
package com.ralnoria.presentation.products.details;

import com.ralnoria.api.APIClient;
import com.ralnoria.model.DataManager;
import com.ralnoria.model.DeliveryDateManager;
import com.ralnoria.presentation.common.flags.FeatureDescription;
import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.presentation.heap.state.helper.HeapStateHelper;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId;
import com.ralnoria.usecases.products.AddFavorite;
import com.ralnoria.usecases.products.RemoveFavorite;
import com.ralnoria.usecases.remote_configuration.feature_flags.IsRewardsDoublePointsEnabled;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger's factory for the product details view model; it keeps no state beyond the twelve
 * providers it is given.
 */
public final class ProductDetailsViewModel_Factory implements Factory<ProductDetailsViewModel> {
  /**
   * Providers are stored instead of values, so each dependency is looked up on every get call
   * rather than once when the factory is built.
   */
  private final Provider<FeatureDescription> featureDescriptionProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<APIClient> apiClientProvider;

  private final Provider<DeliveryDateManager> deliveryDateManagerProvider;

  private final Provider<AddFavorite> addFavoriteProvider;

  private final Provider<RemoveFavorite> removeFavoriteProvider;

  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<HeapStateHelper> heapStateHelperProvider;

  /**
   * Supplies the coroutine dispatcher handed to the view model as its ioDispatcher argument; which
   * dispatcher that is depends on the binding behind this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider;

  private final Provider<IsRewardsDoublePointsEnabled> isRewardsDoublePointsEnabledUseCaseProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Only stores the providers; nothing is resolved here, so building the factory never triggers
   * creation of any dependency.
   */
  public ProductDetailsViewModel_Factory(Provider<FeatureDescription> featureDescriptionProvider,
      Provider<DataManager> dataManagerProvider, Provider<APIClient> apiClientProvider,
      Provider<DeliveryDateManager> deliveryDateManagerProvider,
      Provider<AddFavorite> addFavoriteProvider, Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<IsRewardsDoublePointsEnabled> isRewardsDoublePointsEnabledUseCaseProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.featureDescriptionProvider = featureDescriptionProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.deliveryDateManagerProvider = deliveryDateManagerProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
    this.heapTrackerProvider = heapTrackerProvider;
    this.heapStateHelperProvider = heapStateHelperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getLoyaltyMembershipIdProvider = getLoyaltyMembershipIdProvider;
    this.isRewardsDoublePointsEnabledUseCaseProvider = isRewardsDoublePointsEnabledUseCaseProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public ProductDetailsViewModel get() {
    // Each provider's get runs once, left to right in argument order; if one throws, creation
    // stops before the view model constructor runs and the dependencies already obtained are not
    // passed anywhere.
    return newInstance(featureDescriptionProvider.get(), dataManagerProvider.get(), apiClientProvider.get(), deliveryDateManagerProvider.get(), addFavoriteProvider.get(), removeFavoriteProvider.get(), heapTrackerProvider.get(), heapStateHelperProvider.get(), ioDispatcherProvider.get(), getLoyaltyMembershipIdProvider.get(), isRewardsDoublePointsEnabledUseCaseProvider.get(), priceFormatterProvider.get());
  }

  /**
   * Static entry point Dagger uses to obtain the factory; it does the same as calling the public
   * constructor, and a new factory is made on every call.
   */
  public static ProductDetailsViewModel_Factory create(
      Provider<FeatureDescription> featureDescriptionProvider,
      Provider<DataManager> dataManagerProvider, Provider<APIClient> apiClientProvider,
      Provider<DeliveryDateManager> deliveryDateManagerProvider,
      Provider<AddFavorite> addFavoriteProvider, Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<HeapTracker> heapTrackerProvider,
      Provider<HeapStateHelper> heapStateHelperProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetLoyaltyMembershipId> getLoyaltyMembershipIdProvider,
      Provider<IsRewardsDoublePointsEnabled> isRewardsDoublePointsEnabledUseCaseProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new ProductDetailsViewModel_Factory(featureDescriptionProvider, dataManagerProvider, apiClientProvider, deliveryDateManagerProvider, addFavoriteProvider, removeFavoriteProvider, heapTrackerProvider, heapStateHelperProvider, ioDispatcherProvider, getLoyaltyMembershipIdProvider, isRewardsDoublePointsEnabledUseCaseProvider, priceFormatterProvider);
  }

  /**
   * Calls the view model constructor with values that are already resolved, so code holding those
   * values can build the view model without going through any providers.
   */
  public static ProductDetailsViewModel newInstance(FeatureDescription featureDescription,
      DataManager dataManager, APIClient apiClient, DeliveryDateManager deliveryDateManager,
      AddFavorite addFavorite, RemoveFavorite removeFavorite, HeapTracker heapTracker,
      HeapStateHelper heapStateHelper, CoroutineDispatcher ioDispatcher,
      GetLoyaltyMembershipId getLoyaltyMembershipId,
      IsRewardsDoublePointsEnabled isRewardsDoublePointsEnabledUseCase,
      PriceFormatter priceFormatter) {
    return new ProductDetailsViewModel(featureDescription, dataManager, apiClient, deliveryDateManager, addFavorite, removeFavorite, heapTracker, heapStateHelper, ioDispatcher, getLoyaltyMembershipId, isRewardsDoublePointsEnabledUseCase, priceFormatter);
  }
}
