/*
 * Wraps search output as matched items, each tagged EXACT or FUZZY with an optional reason.
 */
package com.ralnoria.browse.filtering.search

data class SearchResult<T>(
    val entries: List<SearchEntry<T>>
) {
    data class SearchEntry<T>(
        val item: T,
        val reason: String = "",
        val matchType: MatchType
    ) {
        enum class MatchType {
            EXACT, FUZZY
        }
    }
}
