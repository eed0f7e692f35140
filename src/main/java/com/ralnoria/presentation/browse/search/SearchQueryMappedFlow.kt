/*
 * Exposes a flow of search states as a flow of their query strings by collecting the source
 * through SearchQueryMappedCollector.
 */
package com.ralnoria.presentation.browse.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SearchQueryMappedFlow(
    private val source: Flow<SearchViewModel.SearchState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
            SearchQueryMappedCollector(collector)
        )
    }

}
