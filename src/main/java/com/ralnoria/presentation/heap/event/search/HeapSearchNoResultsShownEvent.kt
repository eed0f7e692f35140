/*
 * Marks a search that showed no results, sending only the formatted query and nav under the event
 * name searchNoResultShown.
 */
package com.ralnoria.presentation.heap.event.search

import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.event.search.HeapSearch.Utils.getQueryInputRepresentation
import com.ralnoria.presentation.heap.event.search.HeapSearch.Utils.getSearchNavRepresentation

class HeapSearchNoResultsShownEvent constructor(
    private val queryInput: String,
    private val searchNav: String?
) : HeapEvent() {

    override val eventName: String
        get() = "searchNoResultShown"

    /**
     * The map is rebuilt on every read, so each access calls both helpers again.
     */
    override val params: Map<String, String>
        get() = mapOf(
            HeapSearch.Keys.QueryInput to getQueryInputRepresentation(queryInput),
            HeapSearch.Keys.SearchNav to getSearchNavRepresentation(searchNav)
        )
}
