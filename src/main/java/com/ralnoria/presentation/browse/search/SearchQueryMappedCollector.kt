/*
 * Adapts a collector of strings so it receives each search state's query, casting every incoming
 * value to SearchState first.
 */
package com.ralnoria.presentation.browse.search

import kotlinx.coroutines.flow.FlowCollector

public class SearchQueryMappedCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val query = (value as SearchViewModel.SearchState).query
        collector.emit(query)
    }

}
