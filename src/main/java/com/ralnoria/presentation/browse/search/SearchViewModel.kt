/*
 * Drives a search screen: the UI sends SearchIntent values to intent(), which updates one
 * SearchState flow and emits one-shot SearchAction events for focus, keyboard, closing and
 * navigation. Opening the screen loads products and filters again whenever the shipping country
 * differs from the last load, then starts a debounced observer on the query. Each query change
 * runs a search that joins category matches and product matches, narrowed by the selected occasion
 * tag, and cancels any search still running. Tracking helpers read the state at the moment they
 * run, so where they sit relative to state updates decides what gets reported.
 */
package com.ralnoria.presentation.browse.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoria.browse.filtering.search.CategoriesSearchFilter
import com.ralnoria.browse.filtering.search.ProductsSearchFilter
import com.ralnoria.browse.search.usecases.GetAllSubFiltersUseCase
import com.ralnoria.browse.search.usecases.GetOccasionsSubFiltersUseCase
import com.ralnoria.browse.search.usecases.SearchUseCase
import com.ralnoria.models.DomainProduct
import com.ralnoria.presentation.browse.search.result.ViewSearchResult
import com.ralnoria.presentation.browse.search.result.ViewSearchResultMapper
import com.ralnoria.presentation.common.events.SingleShotEvent
import com.ralnoria.presentation.common.events.singleShotEvent
import com.ralnoria.presentation.navigation.browse.LegacyBrowseNavigation
import com.ralnoria.settings.model.DomainSettings
import com.ralnoria.shipping_country.model.ShippingCountryCode
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import com.ralnoria.tracking.model.SearchEvent
import com.ralnoria.tracking.usecase.TrackEvent
import com.ralnoria.usecases.products.GetProducts
import com.ralnoria.utils.stateWith
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class SearchViewModel @Inject constructor(
    private val legacyBrowseNavigation: LegacyBrowseNavigation,
    private val getProducts: GetProducts,
    private val searchUseCase: SearchUseCase,
    private val getAllSubFiltersUseCase: GetAllSubFiltersUseCase,
    private val getOccasionsSubFiltersUseCase: GetOccasionsSubFiltersUseCase,
    private val viewSearchResultMapper: ViewSearchResultMapper,
    private val trackEvent: TrackEvent,
    private val getCurrentShippingCountry: GetCurrentShippingCountry,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Caches filled by loadProductsAndFilters and searched by filterCategories and filterProducts;
     * they stay empty until a load has run.
     */
    private var allProducts: List<DomainProduct> = emptyList()
    private var allFilters: List<DomainSettings.Filter> = emptyList()
    private var occasionsFilters: List<SearchState.FilterState.Occasion> = emptyList()

    /**
     * One-shot commands the screen carries out, such as focus, keyboard, navigation and close,
     * kept apart from the persistent state.
     */
    val viewActions: SingleShotEvent<SearchAction> by singleShotEvent()
    /**
     * Holds the only mutable copy of the screen state; viewState exposes it to the UI through
     * stateWith on viewModelScope.
     */
    internal val _viewState = MutableStateFlow(SearchState())
    val viewState = _viewState
        .stateWith(viewModelScope)

    /**
     * The latest search; executeSearch cancels it before launching another, so only the newest
     * query writes results.
     */
    private var searchJob: Job? = null
    /**
     * Country used for the last load of products and filters; startSearch compares it with the
     * current one to decide whether to reload.
     */
    private var previousShippingCountry: ShippingCountryCode? = null
    /**
     * Collector of the debounced query; it is replaced whenever the data is reloaded, so only one
     * observer runs at a time.
     */
    private var searchQueryObserverJob: Job? = null

    interface SearchAction {
        data object ShowKeyboard : SearchAction
        data object HideKeyboard : SearchAction
        data object FocusTextField : SearchAction
        data object ClearFocusFromTextField : SearchAction
        data object Close : SearchAction
        /**
         * Carries the injected navigator along with the product id, so the screen can navigate
         * with it.
         */
        data class NavigateToProductDetails(
            val navigator: LegacyBrowseNavigation,
            val productId: Int,
        ) : SearchAction

        data class NavigateToCategory(
            val tag: String,
        ) : SearchAction
    }

    /**
     * Every user input reaches the view model as one of these values through intent().
     */
    sealed interface SearchIntent {
        data object OnSearchScreenOpened : SearchIntent

        data object OnComingBackToSearchScreen : SearchIntent
        data class OnSearchTyped(val query: String) : SearchIntent
        data class OnSearchClicked(val query: String) : SearchIntent
        data object OnSearchCleared : SearchIntent
        data object OnCloseClicked : SearchIntent

        data class OnOccasionFilterSelected(
            val occasion: SearchState.FilterState.Occasion?
        ) : SearchIntent

        data class OnProductResultClicked(
            val position: Int,
            val result: ViewSearchResult.Product,
        ) : SearchIntent

        data class OnCategoryResultClicked(
            val position: Int,
            val result: ViewSearchResult.Category,
        ) : SearchIntent

        data object OnDeviceBackButtonClicked : SearchIntent

        data class OnResultLongClicked(
            val result: ViewSearchResult,
        ) : SearchIntent

        data object OnSearchResultReasonPopupDismissed : SearchIntent

        /**
         * The index is zero-based; onScrollIndexChanged adds one to it before dividing by the
         * result count.
         */
        data class OnScrollIndexChanged(val lastVisibleIndex: Int) : SearchIntent

        data object OnScrolling : SearchIntent
    }

    /**
     * screenOpeningTime starts at construction and is reset when the screen expands or is returned
     * to; trackSearchScreenDuration measures from it.
     */
    data class SearchState(
        val query: String = "",
        val isExpanded: Boolean = false,
        val searchResults: SearchResults = SearchResults(),
        val filterState: FilterState = FilterState(),
        val screenOpeningTime: Long = System.currentTimeMillis(),
    ) {
        /**
         * Each hasTracked flag makes its depth event fire once per query; onSearchCleared is the
         * only place that resets them. fallbackResults decides which selection event
         * trackResultClicked sends.
         */
        data class SearchResults(
            val results: List<ViewSearchResult> = emptyList(),
            val fallbackResults: List<ViewSearchResult> = emptyList(),
            val searchResultReason: String? = null,
            val hasTracked25: Boolean = false,
            val hasTracked50: Boolean = false,
            val hasTracked75: Boolean = false,
            val hasTracked100: Boolean = false,
        )

        /**
         * A null selectedOccasion means no occasion tag is passed to the searches.
         */
        data class FilterState(
            val occasions: List<Occasion> = emptyList(),
            val selectedOccasion: Occasion? = null,
        ) {
            /**
             * tag is the first tag of the source filter, or an empty string when that filter has
             * no tags.
             */
            data class Occasion(
                val title: String,
                val tag: String,
            )
        }
    }

    /**
     * The when covers the sealed SearchIntent exhaustively, so any new intent needs its own branch
     * here.
     */
    fun intent(intent: SearchIntent) {
        when (intent) {
            SearchIntent.OnSearchScreenOpened -> {
                onSearchScreenOpened()
            }

            SearchIntent.OnComingBackToSearchScreen -> {
                onComingBackToSearchScreen()
            }

            is SearchIntent.OnSearchTyped -> onSearchTyped(intent.query)
            is SearchIntent.OnSearchClicked -> onSearchClicked(intent.query)
            SearchIntent.OnSearchCleared -> onSearchCleared()
            is SearchIntent.OnOccasionFilterSelected -> onOccasionFilterSelected(intent.occasion)
            is SearchIntent.OnProductResultClicked -> onProductResultClicked(
                position = intent.position,
                result = intent.result,
            )

            is SearchIntent.OnCategoryResultClicked -> onCategoryResultClicked(
                position = intent.position,
                result = intent.result,
            )

            SearchIntent.OnCloseClicked -> onCloseClicked()
            SearchIntent.OnDeviceBackButtonClicked -> onDeviceBackButtonClicked()
            is SearchIntent.OnResultLongClicked -> onResultLongClicked(intent.result)
            SearchIntent.OnSearchResultReasonPopupDismissed -> onSearchResultReasonPopupDismissed()
            is SearchIntent.OnScrollIndexChanged -> onScrollIndexChanged(intent.lastVisibleIndex)
            SearchIntent.OnScrolling -> onScrolling()
        }
    }

    /**
     * Expanding only updates the state. Collapsing publishes isExpanded = false first and emits
     * Close only after CLOSE_MILLIS.
     */
    fun onExpandedChanged(isExpanded: Boolean) {
        viewModelScope.launch {
            _viewState.update { state -> state.copy(isExpanded = isExpanded) }
            if (isExpanded.not()) {
                delay(SearchConfiguration.CLOSE_MILLIS)
                viewActions.emit(SearchAction.Close)
            }
        }
    }

    /**
     * Products and filters reload only when the country differs from the last one. A null country
     * on the first call equals the initial null, so nothing loads and no observer starts then.
     */
    private suspend fun startSearch() {
        Timber.i("Starting search...")
        val currentShippingCountry = getCurrentShippingCountry().getOrNull()

        if (currentShippingCountry != previousShippingCountry) {
            if (previousShippingCountry != null) {
                Timber.i(
                    """Shipping country changed from $previousShippingCountry to $currentShippingCountry. Products and filters will be reloaded.""",
                )
            }

            // Loading runs before the observer starts, so the first debounced search already sees
            // the filled caches.
            loadProductsAndFilters()
            observeSearchQuery()

            // This is recorded only after the load completes, so a load that throws leaves the old
            // value in place and a later open tries again.
            previousShippingCountry = currentShippingCountry
        }
    }

    private suspend fun loadProductsAndFilters() {
        Timber.i("Loading products and filters...")
        allProducts = getProducts()
        allFilters = getAllSubFiltersUseCase()
        // Each occasion filter becomes a title plus one tag. For example, a filter named
        // "Birthday" with tags ["bday", "party"] becomes Occasion("Birthday", "bday").
        occasionsFilters = getOccasionsSubFiltersUseCase()
            .map { filter ->
                SearchState.FilterState.Occasion(
                    title = filter.name,
                    tag = filter.tags.firstOrNull().orEmpty(),
                )
            }
        _viewState.update { state ->
            state.copy(
                filterState = state.filterState.copy(
                    occasions = occasionsFilters,
                ),
            )
        }

        Timber.i("Initializing state with ${allProducts.size} products and ${allFilters.size} filters.")
    }

    /**
     * The StateFlow emits its current query straight away, so the initial empty query is also
     * searched once the debounce delay passes. With typing "r", "ro", "ros" inside the delay, only
     * "ros" is searched.
     */
    private fun observeSearchQuery() {
        searchQueryObserverJob?.cancel()
        searchQueryObserverJob = viewState
            .map { state -> state.query }
            .distinctUntilChanged()
            .debounce(SearchConfiguration.SEARCH_DEBOUNCE_DELAY)
            .onEach { query -> executeSearch(query) }
            .launchIn(viewModelScope)
    }

    /**
     * Steps run in order: load if needed, track the icon tap, wait EXPAND_MILLIS, expand and
     * restart the duration clock, wait FOCUS_MILLIS, then ask for focus.
     */
    private fun onSearchScreenOpened() {
        viewModelScope.launch {
            startSearch()
            trackSearchIconTapped()

            delay(SearchConfiguration.EXPAND_MILLIS)

            _viewState.update { state ->
                state.copy(
                    isExpanded = true,
                    screenOpeningTime = System.currentTimeMillis(),
                )
            }

            delay(SearchConfiguration.FOCUS_MILLIS)

            viewActions.emit(SearchAction.FocusTextField)
        }
    }

    /**
     * Restarts the duration clock, so the reported screen time counts from the return and not from
     * the first opening.
     */
    private fun onComingBackToSearchScreen() {
        _viewState.update { state ->
            state.copy(screenOpeningTime = System.currentTimeMillis())
        }
    }

    /**
     * An unchanged query is dropped here. Otherwise only the state changes, and the search itself
     * comes from the query observer after the debounce.
     */
    private fun onSearchTyped(query: String) {
        if (query == _viewState.value.query) return

        Timber.v("Searching for '$query'")

        _viewState.update { state -> state.copy(query = query) }
    }

    /**
     * Uses the same path as typing, then clears focus and hides the keyboard, in that order.
     */
    private fun onSearchClicked(query: String) {
        viewModelScope.launch {
            onSearchTyped(query)
            viewActions.emit(SearchAction.ClearFocusFromTextField)
            viewActions.emit(SearchAction.HideKeyboard)
        }
    }

    private fun onSearchCleared() {
        viewModelScope.launch {
            // Tracking runs before the reset, so the event still carries the query being cleared.
            trackSearchClearQuery()

            // The depth flags are reset with the query, so the next query can report its scroll
            // depths again.
            _viewState.update { state ->
                state.copy(
                    query = "",
                    searchResults = state.searchResults.copy(
                        hasTracked25 = false,
                        hasTracked50 = false,
                        hasTracked75 = false,
                        hasTracked100 = false,
                    ),
                )
            }

            viewActions.emit(SearchAction.FocusTextField)
            viewActions.emit(SearchAction.ShowKeyboard)
        }
    }

    /**
     * Passing null clears the occasion filter; choosing the occasion already selected does
     * nothing.
     */
    private fun onOccasionFilterSelected(occasion: SearchState.FilterState.Occasion?) {
        if (occasion == viewState.value.filterState.selectedOccasion) return

        Timber.d("Selected occasion filter '${occasion?.title}'")

        _viewState.update { state ->
            state.copy(
                filterState = state.filterState.copy(
                    selectedOccasion = occasion,
                ),
            )
        }

        // The count is taken before the new search replaces the results, so it gives the "before"
        // figure for the interaction event.
        val resultCountBefore = viewState.value.searchResults.results.size

        // The search is launched directly because the query has not changed, and
        // distinctUntilChanged in the observer would not trigger it. The completion handler is not
        // a suspend function, so it launches the tracking. invokeOnCompletion also fires if a
        // newer search cancels this one.
        executeSearch(viewState.value.query) {
            viewModelScope.launch {
                trackSearchNavInteraction(resultCountBefore = resultCountBefore)
            }
        }
    }

    /**
     * Navigation is emitted first; the click and duration tracking then read the state as it
     * stands after the emit.
     */
    private fun onProductResultClicked(position: Int, result: ViewSearchResult.Product) {
        Timber.d("Navigating to product details for product ${result.productId}")

        viewModelScope.launch {
            viewActions.emit(
                SearchAction.NavigateToProductDetails(
                    navigator = legacyBrowseNavigation,
                    productId = result.productId,
                ),
            )

            trackResultClicked(result = result, position = position)
            trackSearchScreenDuration()
        }
    }

    private fun onCategoryResultClicked(position: Int, result: ViewSearchResult.Category) {
        Timber.d("Navigating to category with tag ${result.tag}")

        viewModelScope.launch {
            viewActions.emit(SearchAction.NavigateToCategory(result.tag))
            trackResultClicked(result = result, position = position)
            trackSearchScreenDuration()
        }
    }

    /**
     * Takes the same collapse-then-Close path as onExpandedChanged(false), and adds closing and
     * duration tracking after Close.
     */
    private fun onCloseClicked() {
        viewModelScope.launch {
            _viewState.update { state -> state.copy(isExpanded = false) }
            delay(SearchConfiguration.CLOSE_MILLIS)
            viewActions.emit(SearchAction.Close)

            trackSearchClosed()
            trackSearchScreenDuration()
        }
    }

    /**
     * Only tracks here; no state change and no Close action are emitted.
     */
    private fun onDeviceBackButtonClicked() {
        viewModelScope.launch {
            trackSearchClosed()
            trackSearchScreenDuration()
        }
    }

    /**
     * Results with empty reasoning open no popup. Otherwise the reason is stored for the UI to
     * show until the dismiss intent clears it.
     */
    private fun onResultLongClicked(result: ViewSearchResult) {
        if (result.reasoning.isEmpty()) return
        _viewState.update { state ->
            state.copy(
                searchResults = state.searchResults.copy(
                    searchResultReason = result.reasoning,
                ),
            )
        }
    }

    private fun onSearchResultReasonPopupDismissed() {
        _viewState.update { state ->
            state.copy(
                searchResults = state.searchResults.copy(
                    searchResultReason = null,
                ),
            )
        }
    }

    /**
     * Nothing is tracked when there are no results or the query is empty; the total is read when
     * the call arrives.
     */
    private fun onScrollIndexChanged(lastVisibleIndex: Int) {
        val totalItems = viewState.value.searchResults.results.size
        val query = viewState.value.query
        if (totalItems == 0 || query.isEmpty()) return

        // Example: lastVisibleIndex 9 with 20 results gives 10 / 20 = 0.5, which passes the
        // quarter and half thresholds.
        val percent = (lastVisibleIndex + 1f) / totalItems

        viewModelScope.launch {
            // The flags are read once from this snapshot, and each threshold is checked on its
            // own. A single jump, say to the last item, can fire several depth events in ascending
            // order, each at most once.
            val searchResults = viewState.value.searchResults
            if (percent >= 0.25f && !searchResults.hasTracked25) {
                _viewState.update { state ->
                    state.copy(
                        searchResults = state.searchResults.copy(
                            hasTracked25 = true,
                        ),
                    )
                }
                trackProportionOfResultsSeen(SearchEvent.QueryResultDepth.QUARTER)
            }
            if (percent >= 0.5f && !searchResults.hasTracked50) {
                _viewState.update { state ->
                    state.copy(
                        searchResults = state.searchResults.copy(
                            hasTracked50 = true,
                        ),
                    )
                }
                trackProportionOfResultsSeen(SearchEvent.QueryResultDepth.HALF)
            }
            if (percent >= 0.75f && !searchResults.hasTracked75) {
                _viewState.update { state ->
                    state.copy(
                        searchResults = state.searchResults.copy(
                            hasTracked75 = true,
                        ),
                    )
                }
                trackProportionOfResultsSeen(SearchEvent.QueryResultDepth.THREE_QUARTERS)
            }
            if (percent >= 1.0f && !searchResults.hasTracked100) {
                _viewState.update { state ->
                    state.copy(
                        searchResults = state.searchResults.copy(
                            hasTracked100 = true,
                        ),
                    )
                }
                trackProportionOfResultsSeen(SearchEvent.QueryResultDepth.ALL)
            }
        }
    }

    /**
     * Any scroll hides the keyboard; no state changes.
     */
    private fun onScrolling() {
        viewModelScope.launch {
            viewActions.emit(SearchAction.HideKeyboard)
        }
    }

    /**
     * Cancels any running search and runs the new one on ioDispatcher. onCompletion runs when that
     * job ends, whether it finished or was cancelled.
     */
    private fun executeSearch(query: String, onCompletion: () -> Unit = {}) {
        searchJob?.cancel()

        searchJob = viewModelScope.launch(ioDispatcher) {
            // Categories come first, so in the combined list category results always sit above
            // product results.
            val results = filterCategories(query) + filterProducts(query)

            _viewState.update { state ->
                state.copy(
                    searchResults = state.searchResults.copy(
                        results = results,
                    ),
                )
            }

            // An empty result list reports a no-results event; any other list reports the term
            // input, which still needs a non-empty query.
            if (results.isEmpty()) {
                trackNoResultsShown()
            } else {
                trackSearchTermInput()
            }
        }.also { it.invokeOnCompletion { onCompletion() } }
    }

    /**
     * Reads the selected occasion's tag at call time, so a change made during a search affects
     * whichever filter step runs after it. It passes null when no occasion is selected.
     */
    internal suspend fun filterCategories(query: String?): List<ViewSearchResult> {
        val start = System.currentTimeMillis()
        val occasionTag = viewState.value.filterState.selectedOccasion?.tag

        val categoriesDomainResults = searchUseCase(
            entries = allFilters,
            filter = CategoriesSearchFilter(
                searchQuery = query,
                filterTag = occasionTag,
            ),
        )

        val categoriesViewResults = categoriesDomainResults.entries
            .map { entry -> viewSearchResultMapper.mapFromDomainFilterEntry(entry) }

        val elapsed = System.currentTimeMillis() - start

        Timber.d("Found ${categoriesViewResults.size} categories matching '$query'. Took $elapsed ms.")
        return categoriesViewResults
    }

    /**
     * Mirrors filterCategories but searches allProducts with ProductsSearchFilter and maps entries
     * through the product mapper.
     */
    internal suspend fun filterProducts(query: String?): List<ViewSearchResult> {
        val start = System.currentTimeMillis()
        val occasionTag = viewState.value.filterState.selectedOccasion?.tag

        val productsResults = searchUseCase(
            entries = allProducts,
            filter = ProductsSearchFilter(
                searchQuery = query,
                filterTag = occasionTag,
            ),
        ).entries.map { entry ->
            viewSearchResultMapper.mapFromDomainProductEntry(entry)
        }

        val elapsed = System.currentTimeMillis() - start

        Timber.d("Found ${productsResults.size} products matching '$query'. Took $elapsed ms.")
        return productsResults
    }

    /**
     * Reports the query, the occasion title and the result count as they stand when close or back
     * is handled.
     */
    private suspend fun trackSearchClosed() {
        trackEvent(
            event = SearchEvent.SearchClosed(
                queryInput = viewState.value.query,
                searchNav = viewState.value.filterState.selectedOccasion?.title,
                resultCount = viewState.value.searchResults.results.size,
            ),
        )
    }

    internal suspend fun trackNoResultsShown() {
        trackEvent(
            event = SearchEvent.SearchNoResultShown(
                queryInput = viewState.value.query,
                searchNav = viewState.value.filterState.selectedOccasion?.title,
            ),
        )
    }

    private suspend fun trackSearchClearQuery() {
        trackEvent(
            event = SearchEvent.SearchClearQuery(
                queryInput = viewState.value.query,
                searchNav = viewState.value.filterState.selectedOccasion?.title,
            ),
        )
    }

    /**
     * Both counts are reported as 0 when the query is empty. Example: query "rose" going from 12
     * results to 4 reports 12 before and 4 after; an empty query reports 0 and 0.
     */
    internal suspend fun trackSearchNavInteraction(resultCountBefore: Int) {
        val query = viewState.value.query
        val resultCountAfter = viewState.value.searchResults.results.size

        trackEvent(
            event = SearchEvent.SearchNavInteraction(
                queryInput = query,
                searchNav = viewState.value.filterState.selectedOccasion?.title,
                resultCount = if (query.isNotEmpty()) resultCountAfter else 0,
                resultCountBefore = if (query.isNotEmpty()) resultCountBefore else 0,
            ),
        )
    }

    private suspend fun trackSearchIconTapped() {
        trackEvent(event = SearchEvent.SearchIconTapped)
    }

    /**
     * Returns without tracking when the query or results are empty. Example: 3 categories and 7
     * products give resultCount 10, resultCountProduct 7 and resultCountCategory 3.
     */
    internal suspend fun trackSearchTermInput() {
        val query = _viewState.value.query
        val results = _viewState.value.searchResults.results

        if (query.isEmpty() || results.isEmpty()) return

        trackEvent(
            event = SearchEvent.SearchTermInput(
                queryInput = query,
                searchNav = _viewState.value.filterState.selectedOccasion?.title,
                resultCount = results.size,
                resultCountProduct = results.count { it is ViewSearchResult.Product },
                resultCountCategory = results.count { it is ViewSearchResult.Category },
            ),
        )
    }

    private suspend fun trackSearchScreenDuration() {
        val now = System.currentTimeMillis()
        // Integer division drops partial seconds, so 12,900 ms since opening is reported as 12.
        val durationSeconds = ((now - viewState.value.screenOpeningTime) / 1000).toInt()

        trackEvent(
            event = SearchEvent.SearchScreenDuration(
                executionTime = durationSeconds,
            ),
        )
    }

    /**
     * Counts per result type are taken from the current results, so they describe the list being
     * scrolled when the event is sent.
     */
    private suspend fun trackProportionOfResultsSeen(depth: SearchEvent.QueryResultDepth) {
        trackEvent(
            event = SearchEvent.ProportionOfResultSeen(
                queryInput = viewState.value.query,
                searchNav = viewState.value.filterState.selectedOccasion?.title,
                resultCount = viewState.value.searchResults.results.size,
                resultDepthSeen = depth,
                resultCountProduct = viewState.value.searchResults.results.count { it is ViewSearchResult.Product },
                resultCountCategory = viewState.value.searchResults.results.count { it is ViewSearchResult.Category },
            ),
        )
    }

    /**
     * A result counts as primary when there are no fallback results and the query is not empty;
     * otherwise DefaultResultSelected is sent with the fallback count.
     */
    private suspend fun trackResultClicked(result: ViewSearchResult, position: Int) {
        val resultTitle = when (result) {
            is ViewSearchResult.Category -> result.title
            is ViewSearchResult.Product -> result.title
        }
        val resultType = when (result) {
            is ViewSearchResult.Category -> SearchEvent.QueryResultSelectedType.CATEGORY
            is ViewSearchResult.Product -> SearchEvent.QueryResultSelectedType.PRODUCT
        }
        // A blank query gives NO_INPUTS, an empty result list gives NO_RESULTS, and anything else
        // gives null. Because the branch below tests isNotEmpty, a query of only spaces with no
        // fallback results still takes the primary branch.
        val origin = when {
            viewState.value.query.isBlank() -> SearchEvent.QueryResultSelectedOrigin.NO_INPUTS
            viewState.value.searchResults.results.isEmpty() -> SearchEvent.QueryResultSelectedOrigin.NO_RESULTS
            else -> null
        }

        if (viewState.value.searchResults.fallbackResults.isEmpty() && viewState.value.query.isNotEmpty()) {
            // result was selected in the primary results
            trackEvent(
                event = SearchEvent.SearchResultSelected(
                    queryInput = viewState.value.query,
                    searchNav = viewState.value.filterState.selectedOccasion?.title,
                    queryResultSelected = resultTitle,
                    resultCount = viewState.value.searchResults.results.size,
                    queryResultSelectedType = resultType,
                    resultPosition = position,
                ),
            )
        } else {
            // result was selected in the fallback results
            trackEvent(
                event = SearchEvent.DefaultResultSelected(
                    queryInput = viewState.value.query,
                    searchNav = viewState.value.filterState.selectedOccasion?.title,
                    queryResultSelected = resultTitle,
                    queryResultSelectedType = resultType,
                    queryResultSelectedOrigin = origin,
                    resultCount = viewState.value.searchResults.fallbackResults.size,
                    resultPosition = position,
                ),
            )
        }
    }

    /**
     * Cancels both jobs and drops the references as the view model is cleared; viewModelScope is
     * cancelled by the framework at this point as well.
     */
    override fun onCleared() {
        super.onCleared()

        searchJob?.cancel()
        searchQueryObserverJob?.cancel()
        searchJob = null
        searchQueryObserverJob = null
    }
}
