/*
 * Describes a clear-query action in search as an event named searchClearQuery, whose params carry
 * only the formatted query and nav.
 */
package com.ralnoria.presentation.heap.event.search

import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.event.search.HeapSearch.Utils.getQueryInputRepresentation
import com.ralnoria.presentation.heap.event.search.HeapSearch.Utils.getSearchNavRepresentation

class HeapSearchClearQueryEvent constructor(
    private val queryInput: String,
    private val searchNav: String?
) : HeapEvent() {

    override val eventName: String
        get() = "searchClearQuery"

    /**
     * Both values go through the shared helpers, so an empty query with a null nav gives "null"
     * and "All".
     */
    override val params: Map<String, String>
        get() = mapOf(
            HeapSearch.Keys.QueryInput to getQueryInputRepresentation(queryInput),
            HeapSearch.Keys.SearchNav to getSearchNavRepresentation(searchNav)
        )
}
