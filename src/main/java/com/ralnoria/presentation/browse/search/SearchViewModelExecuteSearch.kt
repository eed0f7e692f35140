/*
 * Runs one search for a query by filtering categories and products concurrently. When nothing
 * matches, it fetches unfiltered fallback results. Both lists are written into the view state only
 * if the query is still current, and a search-term event is tracked after a delay.
 */
package com.ralnoria.presentation.browse.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import timber.log.Timber

private class SearchViewModelExecuteSearch(
    private val query: String,
    private val viewModel: SearchViewModel,
) {

    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        // Non-blank queries shorter than the threshold are skipped, while a blank query goes ahead
        // and filters with a null query.
        if (query.isNotBlank() && query.length < SearchConfiguration.SEARCH_CHARACTERS_THRESHOLD) return
        val hasQuery = query.isNotBlank()

        val categoriesDeferred = scope.async {
            viewModel.filterCategories(query = query.takeIf { hasQuery })
        }
        val productsDeferred = scope.async {
            viewModel.filterProducts(query = query.takeIf { hasQuery })
        }

        // The combined list puts categories before products.
        val searchResults = categoriesDeferred.await() + productsDeferred.await()

        val fallbackResults = if (searchResults.isEmpty()) {
            Timber.i("No results found! Getting fallback results...")

            val fallbackCategoriesDeferred = scope.async {
                viewModel.filterCategories(query = null)
            }
            val fallbackProductsDeferred = scope.async {
                viewModel.filterProducts(query = null)
            }

            val fallback = fallbackCategoriesDeferred.await() + fallbackProductsDeferred.await()
            // The no-results event is tracked only when the primary search returned nothing.
            viewModel.trackNoResultsShown()
            fallback
        } else {
            emptyList()
        }

        // Check if user has changed their search query
        val currentQuery = viewModel._viewState.value.query
        if (query != currentQuery) return // It has changed- dismiss this search

        // Only results and fallbackResults are replaced; fallbackResults is empty whenever primary
        // results exist.
        viewModel._viewState.update {
            it.copy(
                searchResults = it.searchResults.copy(
                    results = searchResults,
                    fallbackResults = fallbackResults,
                )
            )
        }

        delay(SearchConfiguration.SEARCH_EVENT_DELAY)
        viewModel.trackSearchTermInput()
    }

}
