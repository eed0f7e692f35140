/*
 * Builds the analytics event for a picked default result, turning the query, nav, selected result,
 * its type and origin, the count and the position into an event name and a text map.
 */
package com.ralnoria.presentation.heap.event.search

import com.ralnoria.presentation.heap.toHeapPosition
import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.event.search.HeapSearch.Utils.getQueryInputRepresentation
import com.ralnoria.presentation.heap.event.search.HeapSearch.Utils.getSearchNavRepresentation
import com.ralnoria.tracking.model.SearchEvent

/**
 * Arguments are stored unchanged, and conversion to text happens each time params is read.
 */
class HeapDefaultResultSelectedEvent constructor(
    private val queryInput: String,
    private val searchNav: String?,
    private val queryResultSelected: String,
    private val queryResultSelectedType: SearchEvent.QueryResultSelectedType,
    private val queryResultSelectedOrigin: SearchEvent.QueryResultSelectedOrigin?,
    private val resultCount: Int,
    private val resultPosition: Int,
) : HeapEvent() {

    override val eventName: String
        get() = "defaultResultSelected"

    /**
     * Values are nullable because a null origin gives a null entry under its key instead of
     * dropping the key. The type and origin are written through their value property.
     */
    override val params: Map<String, String?>
        get() = mapOf(
            HeapSearch.Keys.QueryInput to getQueryInputRepresentation(queryInput),
            HeapSearch.Keys.SearchNav to getSearchNavRepresentation(searchNav),
            HeapSearch.Keys.QueryResultSelected to queryResultSelected,
            HeapSearch.Keys.QueryResultSelectedType to queryResultSelectedType.value,
            HeapSearch.Keys.QueryResultSelectedOrigin to queryResultSelectedOrigin?.value,
            HeapSearch.Keys.ResultCount to resultCount.toString(),
            HeapSearch.Keys.ResultPosition to resultPosition.toHeapPosition()
        )
}
