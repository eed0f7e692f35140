/*
 * Reports a typed search term along with the total, product and category result counts, each
 * written as decimal text next to the formatted query and nav.
 */
package com.ralnoria.presentation.heap.event.search

import com.ralnoria.presentation.heap.event.HeapEvent
import com.ralnoria.presentation.heap.event.search.HeapSearch.Utils.getQueryInputRepresentation
import com.ralnoria.presentation.heap.event.search.HeapSearch.Utils.getSearchNavRepresentation

class HeapSearchTermInputEvent constructor(
    private val queryInput: String,
    private val searchNav: String?,
    private val resultCount: Int,
    private val resultCountProduct: Int,
    private val resultCountCategory: Int
) : HeapEvent() {

    override val eventName: String
        get() = "searchTermInput"

    /**
     * The three counts are sent independently, and nothing checks that product plus category
     * equals the total, so 10, 6 and 3 are sent as given.
     */
    override val params: Map<String, String>
        get() = mapOf(
            HeapSearch.Keys.QueryInput to getQueryInputRepresentation(queryInput),
            HeapSearch.Keys.SearchNav to getSearchNavRepresentation(searchNav),
            HeapSearch.Keys.ResultCount to resultCount.toString(),
            HeapSearch.Keys.ResultCountProduct to resultCountProduct.toString(),
            HeapSearch.Keys.ResultCountCategory to resultCountCategory.toString()
        )
}
