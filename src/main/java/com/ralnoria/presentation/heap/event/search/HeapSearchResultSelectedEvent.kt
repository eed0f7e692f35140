/*
 * Builds the event for a picked search result: the query, nav, chosen result, its type, the total
 * count and the position become a text map.
 */
package com.ralnoria.presentation.heap.event.search

import com.ralnoria.presentation.heap.toHeapPosition
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.event.search.HeapSearch.Utils.getQueryInputRepresentation
import com.ralnoria.presentation.heap.event.search.HeapSearch.Utils.getSearchNavRepresentation
import com.ralnoria.tracking.model.SearchEvent

/**
 * Unlike the default-result event it has no origin, so every param value is non-null.
 */
class HeapSearchResultSelectedEvent constructor(
    private val queryInput: String,
    private val searchNav: String?,
    private val queryResultSelected: String,
    private val queryResultSelectedType: SearchEvent.QueryResultSelectedType,
    private val resultCount: Int,
    private val resultPosition: Int
) : HeapEvent() {

    override val eventName: String
        get() = "searchResultSelected"

    /**
     * The position is converted with toHeapPosition rather than toString, while the type uses its
     * value property. The count is plain text, so 25 becomes "25".
     */
    override val params: Map<String, String>
        get() = mapOf(
            HeapSearch.Keys.QueryInput to getQueryInputRepresentation(queryInput),
            HeapSearch.Keys.SearchNav to getSearchNavRepresentation(searchNav),
            HeapSearch.Keys.QueryResultSelected to queryResultSelected,
            HeapSearch.Keys.QueryResultSelectedType to queryResultSelectedType.value,
            HeapSearch.Keys.ResultCount to resultCount.toString(),
            HeapSearch.Keys.ResultPosition to resultPosition.toHeapPosition()
        )
}
