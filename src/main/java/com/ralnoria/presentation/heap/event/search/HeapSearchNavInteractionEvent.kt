/*
 * Reports an interaction with the search nav, sending the current result count and the count from
 * before, both as text, next to the formatted query and nav.
 */
package com.ralnoria.presentation.heap.event.search

import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.event.search.HeapSearch.Utils.getQueryInputRepresentation
import com.ralnoria.presentation.heap.event.search.HeapSearch.Utils.getSearchNavRepresentation

class HeapSearchNavInteractionEvent constructor(
    private val queryInput: String,
    private val searchNav: String?,
    private val resultCount: Int,
    private val resultCountBefore: Int
) : HeapEvent() {

    override val eventName: String
        get() = "searchNavInteraction"

    /**
     * Both counts are plain decimals, so a change that narrows 40 results to 12 sends resultCount
     * "12" and resultCountBefore "40".
     */
    override val params: Map<String, String>
        get() = mapOf(
            HeapSearch.Keys.QueryInput to getQueryInputRepresentation(queryInput),
            HeapSearch.Keys.SearchNav to getSearchNavRepresentation(searchNav),
            HeapSearch.Keys.ResultCount to resultCount.toString(),
            HeapSearch.Keys.ResultCountBefore to resultCountBefore.toString()
        )
}
