/*
 * Holds the parameter key names and the two text conversions that the search events share, so
 * every event writes the same keys and formats the query and nav alike.
 */
package com.ralnoria.presentation.heap.event.search

object HeapSearch {

    object Keys {
        const val QueryInput = "queryInput"
        const val SearchNav = "searchNav"
        const val ResultCount = "resultCount"
        const val ResultDepthSeen = "resultDepthSeen"
        const val ResultCountProduct = "resultCountProduct"
        const val ResultCountCategory = "resultCountCategory"
        const val ResultCountBefore = "resultCountBefore"
        const val QueryResultSelected = "queryResultSelected"
        const val QueryResultSelectedType = "queryResultSelectedType"
        const val QueryResultSelectedOrigin = "queryResultSelectedOrigin"
        const val ResultPosition = "resultPosition"
        const val ExecutionTime = "executionTime"
    }

    object Utils {
        // An empty query is reported as the text "null".
        fun getQueryInputRepresentation(queryInput: String) = queryInput.takeIf {
            it.isNotEmpty()
        }.toString()

        /**
         * Any non-null nav, empty or not, is returned unchanged.
         */
        fun getSearchNavRepresentation(searchNav: String?): String {
            // A missing search nav is reported as "All".
            return if (searchNav == null) "All" else searchNav
        }
    }
}
