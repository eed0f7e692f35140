/*
 * Runs a search by handing the entries to the given SearchFilter and returning its result as is.
 */
package com.ralnoria.browse.search.usecases

import com.ralnoria.browse.filtering.search.SearchFilter
import com.ralnoria.browse.filtering.search.SearchResult
import javax.inject.Inject

class SearchUseCase @Inject constructor() {
    /**
     * T must match the filter's type, so entries and filter agree.
     */
    suspend operator fun <T> invoke(entries: List<T>, filter: SearchFilter<T>): SearchResult<T> {
        return filter.filter(entries)
    }
}
