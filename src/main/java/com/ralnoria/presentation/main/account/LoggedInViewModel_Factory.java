/*
 * Builds LoggedInViewModel instances for Dagger from eleven providers. They cover active orders,
 * single orders, latest-order mapping, clearing the active-orders fetch date, shipping countries,
 * an IO dispatcher, heap tracking, loyalty points, birthday, a FeatureDescription and price
 * formatting. The constructor only stores the providers. get resolves every provider and forwards
 * the values to newInstance, which calls the view-model constructor. create is the static entry
 * point that wraps a set of providers in a new factory and does no caching.
 */
package com.ralnoria.presentation.main.account;

import com.ralnoria.loyalty.usecase.GetLoyaltyPoints;
import com.ralnoria.presentation.common.flags.FeatureDescription;
import com.ralnoria.presentation.common.price.PriceFormatter;
import com.ralnoria.presentation.heap.tracker.HeapTracker;
import com.ralnoria.presentation.main.account.models.ViewLatestOrderMapper;
import com.ralnoria.usecases.auth.GetBirthday;
import com.ralnoria.usecases.orders.ClearActiveOrdersFetchDate;
import com.ralnoria.usecases.orders.GetActiveOrders;
import com.ralnoria.usecases.orders.GetOrder;
import com.ralnoria.usecases.products.GetShippingCountries;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoggedInViewModel_Factory implements Factory<LoggedInViewModel> {
  /**
   * Each field holds a provider rather than an instance, so values are obtained only when get
   * runs.
   */
  private final Provider<GetActiveOrders> getActiveOrdersProvider;

  private final Provider<GetOrder> getOrderProvider;

  private final Provider<ViewLatestOrderMapper> viewLatestOrderMapperProvider;

  private final Provider<ClearActiveOrdersFetchDate> clearActiveOrdersFetchDateUseCaseProvider;

  private final Provider<GetShippingCountries> getShippingCountriesProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<HeapTracker> heapTrackerProvider;

  private final Provider<GetLoyaltyPoints> getLoyaltyPointsProvider;

  private final Provider<GetBirthday> getBirthdayProvider;

  /**
   * Supplies a FeatureDescription, which newInstance passes on as the localFeatureFlags argument.
   */
  private final Provider<FeatureDescription> localFeatureFlagsProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Stores the providers without calling them, so no dependency is created here. The parameter
   * order must stay aligned, position for position, with create and newInstance.
   */
  public LoggedInViewModel_Factory(Provider<GetActiveOrders> getActiveOrdersProvider,
      Provider<GetOrder> getOrderProvider,
      Provider<ViewLatestOrderMapper> viewLatestOrderMapperProvider,
      Provider<ClearActiveOrdersFetchDate> clearActiveOrdersFetchDateUseCaseProvider,
      Provider<GetShippingCountries> getShippingCountriesProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<HeapTracker> heapTrackerProvider,
      Provider<GetLoyaltyPoints> getLoyaltyPointsProvider, Provider<GetBirthday> getBirthdayProvider,
      Provider<FeatureDescription> localFeatureFlagsProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.getActiveOrdersProvider = getActiveOrdersProvider;
    this.getOrderProvider = getOrderProvider;
    this.viewLatestOrderMapperProvider = viewLatestOrderMapperProvider;
    this.clearActiveOrdersFetchDateUseCaseProvider = clearActiveOrdersFetchDateUseCaseProvider;
    this.getShippingCountriesProvider = getShippingCountriesProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.heapTrackerProvider = heapTrackerProvider;
    this.getLoyaltyPointsProvider = getLoyaltyPointsProvider;
    this.getBirthdayProvider = getBirthdayProvider;
    this.localFeatureFlagsProvider = localFeatureFlagsProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public LoggedInViewModel get() {
    // Java evaluates the arguments left to right, so the providers are resolved in field order on
    // every call and each call yields a new LoggedInViewModel. If any provider throws, the
    // remaining providers are not called and the constructor never runs.
    return newInstance(getActiveOrdersProvider.get(), getOrderProvider.get(), viewLatestOrderMapperProvider.get(), clearActiveOrdersFetchDateUseCaseProvider.get(), getShippingCountriesProvider.get(), ioDispatcherProvider.get(), heapTrackerProvider.get(), getLoyaltyPointsProvider.get(), getBirthdayProvider.get(), localFeatureFlagsProvider.get(), priceFormatterProvider.get());
  }

  /**
   * Each call returns a separate factory around the given providers. Nothing is shared between
   * calls.
   */
  public static LoggedInViewModel_Factory create(Provider<GetActiveOrders> getActiveOrdersProvider,
      Provider<GetOrder> getOrderProvider,
      Provider<ViewLatestOrderMapper> viewLatestOrderMapperProvider,
      Provider<ClearActiveOrdersFetchDate> clearActiveOrdersFetchDateUseCaseProvider,
      Provider<GetShippingCountries> getShippingCountriesProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<HeapTracker> heapTrackerProvider,
      Provider<GetLoyaltyPoints> getLoyaltyPointsProvider, Provider<GetBirthday> getBirthdayProvider,
      Provider<FeatureDescription> localFeatureFlagsProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new LoggedInViewModel_Factory(getActiveOrdersProvider, getOrderProvider, viewLatestOrderMapperProvider, clearActiveOrdersFetchDateUseCaseProvider, getShippingCountriesProvider, ioDispatcherProvider, heapTrackerProvider, getLoyaltyPointsProvider, getBirthdayProvider, localFeatureFlagsProvider, priceFormatterProvider);
  }

  /**
   * Passes the eleven values unchanged to the LoggedInViewModel constructor. Here the dispatcher
   * comes before heapTracker, the reverse of AccountViewModel's order, so edits must follow each
   * class's own signature.
   */
  public static LoggedInViewModel newInstance(GetActiveOrders getActiveOrders, GetOrder getOrder,
      ViewLatestOrderMapper viewLatestOrderMapper,
      ClearActiveOrdersFetchDate clearActiveOrdersFetchDateUseCase,
      GetShippingCountries getShippingCountries, CoroutineDispatcher ioDispatcher,
      HeapTracker heapTracker, GetLoyaltyPoints getLoyaltyPoints, GetBirthday getBirthday,
      FeatureDescription localFeatureFlags, PriceFormatter priceFormatter) {
    return new LoggedInViewModel(getActiveOrders, getOrder, viewLatestOrderMapper, clearActiveOrdersFetchDateUseCase, getShippingCountries, ioDispatcher, heapTracker, getLoyaltyPoints, getBirthday, localFeatureFlags, priceFormatter);
  }
}
