/*
 * Reports how far into a result list the user got, as an event name plus text parameters built
 * from the query, the nav, the total count and the per-kind counts.
 */
package com.ralnoria.presentation.heap.event.search

import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.event.search.HeapSearch.Utils.getQueryInputRepresentation
import com.ralnoria.presentation.heap.event.search.HeapSearch.Utils.getSearchNavRepresentation
import com.ralnoria.tracking.model.SearchEvent

class HeapProportionOfResultSeenEvent constructor(
    private val queryInput: String,
    private val searchNav: String?,
    private val resultCount: Int,
    private val resultDepthSeen: SearchEvent.QueryResultDepth,
    private val resultCountProduct: Int,
    private val resultCountCategory: Int,
) : HeapEvent() {

    override val eventName: String
        get() = "proportionOfResultSeen"

    /**
     * All values are non-null text. The depth goes through its value property and then toString,
     * and each count through Int.toString, so 0 becomes "0" and a negative count keeps its sign.
     */
    override val params: Map<String, String>
        get() = mapOf(
            HeapSearch.Keys.QueryInput to getQueryInputRepresentation(queryInput),
            HeapSearch.Keys.SearchNav to getSearchNavRepresentation(searchNav),
            HeapSearch.Keys.ResultCount to resultCount.toString(),
            HeapSearch.Keys.ResultDepthSeen to resultDepthSeen.value.toString(),
            HeapSearch.Keys.ResultCountProduct to resultCountProduct.toString(),
            HeapSearch.Keys.ResultCountCategory to resultCountCategory.toString(),
        )
}
