/*
 * Filters products by an optional tag and by query words matched against name, description and
 * collection name. A blank query only applies the tag filter and marks every kept product EXACT
 * with an empty reason. Otherwise each query word is tried as a substring of field tokens, and
 * only words with no substring hit go on to the fuzzy search. Exact entries are returned before
 * fuzzy ones, then duplicates by id are dropped.
 */
package com.ralnoria.browse.filtering.search

import com.ralnoria.browse.filtering.search.SearchFilter.SearchField
import com.ralnoria.browse.filtering.search.SearchResult.SearchEntry
import com.ralnoria.browse.filtering.search.SearchResult.SearchEntry.MatchType
import com.ralnoria.models.DomainProduct
import com.ralnoria.utils.asyncMapNotNull

data class ProductsSearchFilter(
    private val searchQuery: String? = null,
    private val filterTag: String? = null,
) : SearchFilter<DomainProduct> {
    /**
     * Lowercased and split on single spaces, dropping empty words, so this is empty when
     * searchQuery is null or holds only spaces.
     */
    private val queryWords by lazy {
        searchQuery?.lowercase()?.split(" ")?.filter { it.isNotEmpty() } ?: emptyList()
    }

    private val lowerTag by lazy { filterTag?.lowercase() }

    override suspend fun filter(entries: List<DomainProduct>): SearchResult<DomainProduct> {
        if (queryWords.isEmpty()) {
            return emptyQueryFilter(entries)
        }
        val matchedEntries = entries.asyncMapNotNull { product ->
            val lowerTags = product.tags.map { it.lowercase() }
            // True only when a tag is set and none of the product's lowercased tags equals it, so
            // a null tag keeps every product.
            if (lowerTag?.let { it !in lowerTags } == true) {
                return@asyncMapNotNull null
            }
            // Field text is split on single spaces without dropping empty tokens, unlike
            // queryWords.
            val fields = listOf(
                SearchField("name", product.name?.lowercase()?.split(" ") ?: emptyList()),
                SearchField("description", product.description?.lowercase()?.split(" ") ?: emptyList()),
                SearchField("collection", product.collectionName?.lowercase()?.split(" ") ?: emptyList()),
            )

            val exactMatch = findExactMatches(
                queryWords = queryWords,
                fields = fields,
            )

            // exactMatch holds one list per query word in query order, so an empty list at index i
            // means queryWords[i] had no substring hit; for "red sofa" against a name "red chair"
            // and nothing else, this gives ["sofa"].
            val unmatchedQueries = exactMatch.mapIndexedNotNull { index, field -> index.takeIf { field.isEmpty() }?.let {  queryWords[index] } }
            val fuzzyMatch = if (unmatchedQueries.isNotEmpty()) {
                findFuzzyMatches(
                    queryWords = unmatchedQueries,
                    fields = fields,
                )
            } else {
                emptyList()
            }

            val results = (exactMatch + fuzzyMatch).flatten()
            // A product stays if any one query word matched; it is FUZZY when some word needed the
            // fuzzy pass, even if that pass found nothing.
            if (results.isEmpty()) return@asyncMapNotNull null
            val matchReason = results.buildReason(
                itemDescription = product.name ?: "",
                queryWord = searchQuery ?: "",
            )

            SearchResult.SearchEntry(
                item = product,
                reason = matchReason,
                matchType = if (unmatchedQueries.isEmpty()) MatchType.EXACT else MatchType.FUZZY,
            )
        }
        // Exact entries come first, so distinctBy, which keeps the first entry per id, prefers an
        // exact entry over a fuzzy one for the same product.
        val exactMatches = matchedEntries.filter { it.matchType == MatchType.EXACT }
        val fuzzyMatches = matchedEntries.filter { it.matchType == MatchType.FUZZY }

        return SearchResult(
            entries = (exactMatches + fuzzyMatches).distinctEntries(),
        )
    }

    private fun emptyQueryFilter(
        entries: List<DomainProduct>,
    ): SearchResult<DomainProduct> {
        val matchedEntries = entries.mapNotNull { product ->
            val lowerTags = product.tags.map { it.lowercase() }
            if (lowerTag?.let { it !in lowerTags } == true) {
                return@mapNotNull null
            }
            SearchResult.SearchEntry(
                item = product,
                reason = "",
                matchType = MatchType.EXACT,
            )
        }

        val distinctEntries = matchedEntries.distinctEntries()
        return SearchResult(distinctEntries)
    }

    private fun List<SearchEntry<DomainProduct>>.distinctEntries(): List<SearchEntry<DomainProduct>> {
        return this.distinctBy { it.item.id }
    }
}
