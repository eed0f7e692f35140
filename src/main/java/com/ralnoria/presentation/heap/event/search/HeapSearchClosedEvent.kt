/*
 * Records that search was closed, sending the query, the nav and a result count as text under keys
 * from HeapSearch.Keys.
 */
package com.ralnoria.presentation.heap.event.search

import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.event.search.HeapSearch.Utils.getQueryInputRepresentation
import com.ralnoria.presentation.heap.event.search.HeapSearch.Utils.getSearchNavRepresentation

class HeapSearchClosedEvent constructor(
    private val queryInput: String,
    private val searchNav: String?,
    private val resultCount: Int
) : HeapEvent() {

    override val eventName: String
        get() = "searchClosed"

    /**
     * The count is passed through as given, so closing with no results sends "0". The query and
     * nav use the same formatting as the other search events.
     */
    override val params: Map<String, String>
        get() = mapOf(
            HeapSearch.Keys.QueryInput to getQueryInputRepresentation(queryInput),
            HeapSearch.Keys.SearchNav to getSearchNavRepresentation(searchNav),
            HeapSearch.Keys.ResultCount to resultCount.toString()
        )
}
