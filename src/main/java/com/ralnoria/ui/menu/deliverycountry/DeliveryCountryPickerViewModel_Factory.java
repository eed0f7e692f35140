/*
 * Builds DeliveryCountryPickerViewModel instances from twelve dependencies for Dagger. The
 * constructor, or the static create() that wraps it, only stores the providers. Each get() then
 * resolves every provider once and passes the values to newInstance, which calls the view model
 * constructor with them in the same order. The class keeps no other state, so one factory can
 * serve any number of get() calls, and each call yields a new view model.
 */
package com.ralnoria.ui.menu.deliverycountry;

import com.ralnoria.basket.usecase.CancelPurchase;
import com.ralnoria.payment_method.usecase.FetchStripeAccountId;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry;
import com.ralnoria.shipping_country.usecase.SetShippingCountry;
import com.ralnoria.ui.menu.deliverycountry.models.mappers.ViewCountryMapper;
import com.ralnoria.usecases.products.GetShippingCountries;
import com.ralnoria.usecases.products.GetStripeAccountID;
import com.ralnoria.usecases.purchase.IsNewCheckoutEnabled;
import com.ralnoria.usecases.remote_configuration.feature_flags.GetNewCheckoutFeatureFlag;
import com.ralnoria.usecases.remote_configuration.feature_flags.GetSearchFeatureFlag;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeliveryCountryPickerViewModel_Factory implements Factory<DeliveryCountryPickerViewModel> {
  /**
   * Provider fields are final and set once in the constructor. None of them is resolved before
   * get().
   */
  private final Provider<GetShippingCountries> getShippingCountriesProvider;

  private final Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider;

  private final Provider<SetShippingCountry> setShippingCountryProvider;

  /**
   * GetStripeAccountID here and FetchStripeAccountId below are separate types with separate
   * providers, so each one is bound and supplied on its own.
   */
  private final Provider<GetStripeAccountID> getStripeAccountIDProvider;

  private final Provider<CancelPurchase> cancelPurchaseProvider;

  private final Provider<ViewCountryMapper> viewCountryMapperProvider;

  private final Provider<HeapTracker> heapTrackerProvider;

  /**
   * Only the CoroutineDispatcher type is requested here; which dispatcher is supplied is decided
   * by the graph's binding, not by this class.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledProvider;

  private final Provider<FetchStripeAccountId> fetchStripeAccountIdProvider;

  /**
   * The two feature-flag use cases are types distinct from IsNewCheckoutEnabled, so all three
   * reach the view model as separate arguments.
   */
  private final Provider<GetNewCheckoutFeatureFlag> getNewCheckoutFeatureFlagProvider;

  private final Provider<GetSearchFeatureFlag> getSearchFeatureFlagProvider;

  /**
   * Stores the providers as given, with no null checks. A null provider fails only when get()
   * calls it.
   */
  public DeliveryCountryPickerViewModel_Factory(
      Provider<GetShippingCountries> getShippingCountriesProvider,
      Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider,
      Provider<SetShippingCountry> setShippingCountryProvider,
      Provider<GetStripeAccountID> getStripeAccountIDProvider,
      Provider<CancelPurchase> cancelPurchaseProvider,
      Provider<ViewCountryMapper> viewCountryMapperProvider,
      Provider<HeapTracker> heapTrackerProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledProvider,
      Provider<FetchStripeAccountId> fetchStripeAccountIdProvider,
      Provider<GetNewCheckoutFeatureFlag> getNewCheckoutFeatureFlagProvider,
      Provider<GetSearchFeatureFlag> getSearchFeatureFlagProvider) {
    this.getShippingCountriesProvider = getShippingCountriesProvider;
    this.getCurrentShippingCountryProvider = getCurrentShippingCountryProvider;
    this.setShippingCountryProvider = setShippingCountryProvider;
    this.getStripeAccountIDProvider = getStripeAccountIDProvider;
    this.cancelPurchaseProvider = cancelPurchaseProvider;
    this.viewCountryMapperProvider = viewCountryMapperProvider;
    this.heapTrackerProvider = heapTrackerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.isNewCheckoutEnabledProvider = isNewCheckoutEnabledProvider;
    this.fetchStripeAccountIdProvider = fetchStripeAccountIdProvider;
    this.getNewCheckoutFeatureFlagProvider = getNewCheckoutFeatureFlagProvider;
    this.getSearchFeatureFlagProvider = getSearchFeatureFlagProvider;
  }

  @Override
  public DeliveryCountryPickerViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in field order. Every
    // call queries them again, so whether two view models share a dependency depends on that
    // dependency's binding, not on this factory.
    return newInstance(getShippingCountriesProvider.get(), getCurrentShippingCountryProvider.get(), setShippingCountryProvider.get(), getStripeAccountIDProvider.get(), cancelPurchaseProvider.get(), viewCountryMapperProvider.get(), heapTrackerProvider.get(), ioDispatcherProvider.get(), isNewCheckoutEnabledProvider.get(), fetchStripeAccountIdProvider.get(), getNewCheckoutFeatureFlagProvider.get(), getSearchFeatureFlagProvider.get());
  }

  /**
   * Static entry point that forwards straight to the constructor, so both ways of obtaining the
   * factory give an equivalent instance.
   */
  public static DeliveryCountryPickerViewModel_Factory create(
      Provider<GetShippingCountries> getShippingCountriesProvider,
      Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider,
      Provider<SetShippingCountry> setShippingCountryProvider,
      Provider<GetStripeAccountID> getStripeAccountIDProvider,
      Provider<CancelPurchase> cancelPurchaseProvider,
      Provider<ViewCountryMapper> viewCountryMapperProvider,
      Provider<HeapTracker> heapTrackerProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<IsNewCheckoutEnabled> isNewCheckoutEnabledProvider,
      Provider<FetchStripeAccountId> fetchStripeAccountIdProvider,
      Provider<GetNewCheckoutFeatureFlag> getNewCheckoutFeatureFlagProvider,
      Provider<GetSearchFeatureFlag> getSearchFeatureFlagProvider) {
    return new DeliveryCountryPickerViewModel_Factory(getShippingCountriesProvider, getCurrentShippingCountryProvider, setShippingCountryProvider, getStripeAccountIDProvider, cancelPurchaseProvider, viewCountryMapperProvider, heapTrackerProvider, ioDispatcherProvider, isNewCheckoutEnabledProvider, fetchStripeAccountIdProvider, getNewCheckoutFeatureFlagProvider, getSearchFeatureFlagProvider);
  }

  /**
   * Lets callers build the view model from already resolved values, without providers. All twelve
   * parameter types differ, so an argument moved to the wrong slot fails to compile instead of
   * being wired wrongly.
   */
  public static DeliveryCountryPickerViewModel newInstance(GetShippingCountries getShippingCountries,
      GetCurrentShippingCountry getCurrentShippingCountry,
      SetShippingCountry setShippingCountry, GetStripeAccountID getStripeAccountID,
      CancelPurchase cancelPurchase, ViewCountryMapper viewCountryMapper, HeapTracker heapTracker,
      CoroutineDispatcher ioDispatcher, IsNewCheckoutEnabled isNewCheckoutEnabled,
      FetchStripeAccountId fetchStripeAccountId,
      GetNewCheckoutFeatureFlag getNewCheckoutFeatureFlag,
      GetSearchFeatureFlag getSearchFeatureFlag) {
    return new DeliveryCountryPickerViewModel(getShippingCountries, getCurrentShippingCountry, setShippingCountry, getStripeAccountID, cancelPurchase, viewCountryMapper, heapTracker, ioDispatcher, isNewCheckoutEnabled, fetchStripeAccountId, getNewCheckoutFeatureFlag, getSearchFeatureFlag);
  }
}
