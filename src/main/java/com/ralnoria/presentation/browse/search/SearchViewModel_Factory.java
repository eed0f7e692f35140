/*
 * Builds SearchViewModel instances for Dagger from nine dependency providers. The factory stores
 * the providers when it is constructed and calls them only inside get, so every get call asks each
 * provider for a value at that moment. It then passes the results, in a fixed order, to
 * newInstance. newInstance is the only place in this class that calls the SearchViewModel
 * constructor, and both get and direct callers go through it.
 */
package com.ralnoria.presentation.browse.search;

import com.ralnoria.browse.search.usecases.GetAllSubFiltersUseCase;
import com.ralnoria.browse.search.usecases.GetOccasionsSubFiltersUseCase;
import com.ralnoria.browse.search.usecases.SearchUseCase;
import com.ralnoria.presentation.browse.search.result.ViewSearchResultMapper;
import com.ralnoria.presentation.navigation.browse.LegacyBrowseNavigation;
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry;
import com.ralnoria.tracking.usecase.TrackEvent;
import com.ralnoria.usecases.products.GetProducts;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Each field holds a Provider rather than the dependency itself, so resolution waits until get.
   * Whether a provider hands back a shared object or a fresh one is decided by that provider, not
   * by this class.
   */
  private final Provider<LegacyBrowseNavigation> legacyBrowseNavigationProvider;

  private final Provider<GetProducts> getProductsProvider;

  private final Provider<SearchUseCase> searchUseCaseProvider;

  private final Provider<GetAllSubFiltersUseCase> getAllSubFiltersUseCaseProvider;

  private final Provider<GetOccasionsSubFiltersUseCase> getOccasionsSubFiltersUseCaseProvider;

  private final Provider<ViewSearchResultMapper> viewSearchResultMapperProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private final Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider;

  /**
   * Supplies the CoroutineDispatcher passed as the ioDispatcher argument, which is the last
   * constructor parameter.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory does not build any
   * dependency.
   */
  public SearchViewModel_Factory(Provider<LegacyBrowseNavigation> legacyBrowseNavigationProvider,
      Provider<GetProducts> getProductsProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<GetAllSubFiltersUseCase> getAllSubFiltersUseCaseProvider,
      Provider<GetOccasionsSubFiltersUseCase> getOccasionsSubFiltersUseCaseProvider,
      Provider<ViewSearchResultMapper> viewSearchResultMapperProvider,
      Provider<TrackEvent> trackEventProvider,
      Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.legacyBrowseNavigationProvider = legacyBrowseNavigationProvider;
    this.getProductsProvider = getProductsProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.getAllSubFiltersUseCaseProvider = getAllSubFiltersUseCaseProvider;
    this.getOccasionsSubFiltersUseCaseProvider = getOccasionsSubFiltersUseCaseProvider;
    this.viewSearchResultMapperProvider = viewSearchResultMapperProvider;
    this.trackEventProvider = trackEventProvider;
    this.getCurrentShippingCountryProvider = getCurrentShippingCountryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SearchViewModel get() {
    // Calls the nine providers left to right, in the same order as the SearchViewModel constructor
    // parameters. If a provider throws, the call stops before any view model is built.
    return newInstance(legacyBrowseNavigationProvider.get(), getProductsProvider.get(), searchUseCaseProvider.get(), getAllSubFiltersUseCaseProvider.get(), getOccasionsSubFiltersUseCaseProvider.get(), viewSearchResultMapperProvider.get(), trackEventProvider.get(), getCurrentShippingCountryProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static entry point that wraps the nine providers in a factory; each call returns a new factory
   * object rather than a shared one.
   */
  public static SearchViewModel_Factory create(
      Provider<LegacyBrowseNavigation> legacyBrowseNavigationProvider,
      Provider<GetProducts> getProductsProvider,
      Provider<SearchUseCase> searchUseCaseProvider,
      Provider<GetAllSubFiltersUseCase> getAllSubFiltersUseCaseProvider,
      Provider<GetOccasionsSubFiltersUseCase> getOccasionsSubFiltersUseCaseProvider,
      Provider<ViewSearchResultMapper> viewSearchResultMapperProvider,
      Provider<TrackEvent> trackEventProvider,
      Provider<GetCurrentShippingCountry> getCurrentShippingCountryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SearchViewModel_Factory(legacyBrowseNavigationProvider, getProductsProvider, searchUseCaseProvider, getAllSubFiltersUseCaseProvider, getOccasionsSubFiltersUseCaseProvider, viewSearchResultMapperProvider, trackEventProvider, getCurrentShippingCountryProvider, ioDispatcherProvider);
  }

  /**
   * Takes dependencies that are already resolved and passes them unchanged to the constructor. The
   * argument order mirrors the constructor's parameter list, so adding a constructor parameter
   * means updating this method, get and create together.
   */
  public static SearchViewModel newInstance(LegacyBrowseNavigation legacyBrowseNavigation,
      GetProducts getProducts, SearchUseCase searchUseCase,
      GetAllSubFiltersUseCase getAllSubFiltersUseCase,
      GetOccasionsSubFiltersUseCase getOccasionsSubFiltersUseCase,
      ViewSearchResultMapper viewSearchResultMapper, TrackEvent trackEvent,
      GetCurrentShippingCountry getCurrentShippingCountry, CoroutineDispatcher ioDispatcher) {
    return new SearchViewModel(legacyBrowseNavigation, getProducts, searchUseCase, getAllSubFiltersUseCase, getOccasionsSubFiltersUseCase, viewSearchResultMapper, trackEvent, getCurrentShippingCountry, ioDispatcher);
  }
}
