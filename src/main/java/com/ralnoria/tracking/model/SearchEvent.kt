/*
 * Defines the closed set of search tracking events, each a TrackedEvent that carries the query
 * text, an optional nav string and the result counts for its moment. Because the class is sealed,
 * a when over SearchEvent can be exhaustive, so adding a subtype forces every such when to handle
 * it.
 */
package com.ralnoria.tracking.model

sealed class SearchEvent : TrackedEvent {
    /**
     * Carries no data, so all uses share one instance.
     */
    data object SearchIconTapped : SearchEvent()
    data class SearchScreenDuration(
        val executionTime: Int,
    ) : SearchEvent()
    data class SearchNavInteraction(
        val queryInput: String,
        val searchNav: String?,
        val resultCount: Int,
        val resultCountBefore: Int,
    ) : SearchEvent()
    data class SearchTermInput(
        val queryInput: String,
        val searchNav: String?,
        val resultCount: Int,
        val resultCountProduct: Int,
        val resultCountCategory: Int
    ) : SearchEvent()
    /**
     * Records depth as one of four fixed QueryResultDepth steps rather than an exact fraction.
     */
    data class ProportionOfResultSeen(
        val queryInput: String,
        val searchNav: String?,
        val resultCount: Int,
        val resultDepthSeen: QueryResultDepth,
        val resultCountProduct: Int,
        val resultCountCategory: Int
    ) : SearchEvent()
    data class SearchClearQuery(
        val queryInput: String,
        val searchNav: String?,
    ) : SearchEvent()
    data class SearchClosed(
        val queryInput: String,
        val searchNav: String?,
        val resultCount: Int,
    ) : SearchEvent()
    data class SearchNoResultShown(
        val queryInput: String,
        val searchNav: String?,
    ) : SearchEvent()
    data class SearchResultSelected(
        val queryInput: String,
        val searchNav: String?,
        val queryResultSelected: String,
        val queryResultSelectedType: QueryResultSelectedType,
        val resultCount: Int,
        val resultPosition: Int
    ) : SearchEvent()
    /**
     * Origin is nullable, so a selection can be reported without NO_INPUTS or NO_RESULTS.
     */
    data class DefaultResultSelected(
        val queryInput: String,
        val searchNav: String?,
        val queryResultSelected: String,
        val queryResultSelectedType: QueryResultSelectedType,
        val queryResultSelectedOrigin: QueryResultSelectedOrigin?,
        val resultCount: Int,
        val resultPosition: Int
    ) : SearchEvent()

    /**
     * The value keeps a lowercase string apart from the constant name, so renaming a constant does
     * not change the reported text.
     */
    enum class QueryResultSelectedType(val value: String) {
        CATEGORY("category"),
        PRODUCT("product")
    }
    enum class QueryResultSelectedOrigin(val value: String) {
        NO_INPUTS("noInputs"),
        NO_RESULTS("noResults")
    }
    /**
     * Each value is the fraction of results it stands for, in quarter steps from 0.25 to 1.0; for
     * example, HALF is 0.5.
     */
    enum class QueryResultDepth(val value: Float) {
        QUARTER(0.25f),
        HALF(0.5f),
        THREE_QUARTERS(0.75f),
        ALL(1.0f),
    }

}
