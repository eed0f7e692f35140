/*
 * Filters domain filter categories by an optional tag and a free-text query matched against their
 * names. With no query words, every entry carrying the tag is returned as an exact match with an
 * empty reason. Otherwise each entry's name is matched word by word, exactly first and then
 * fuzzily for leftover words, yielding a reason and a match type. Exact results come before fuzzy
 * ones, with same-named entries removed.
 */
package com.ralnoria.browse.filtering.search

import com.ralnoria.settings.model.DomainSettings
import com.ralnoria.utils.asyncMapNotNull

data class CategoriesSearchFilter(
        private val searchQuery: String? = null,
        private val filterTag: String? = null
) : SearchFilter<DomainSettings.Filter> {
    /**
     * A null or blank query gives an empty list, which sends filter down the no-query path; " Red
     * car" becomes ["red", "car"].
     */
    private val queryWords by lazy { searchQuery?.lowercase()?.split(" ")?.filter { it.isNotEmpty() } ?: listOf() }
    private val lowerTag by lazy { filterTag?.lowercase() }

    override suspend fun filter(entries: List<DomainSettings.Filter>): SearchResult<DomainSettings.Filter> {
        if (queryWords.isEmpty()) {
            return emptyQueryFilter(entries)
        }

        val finalResults = entries.asyncMapNotNull { category ->
            val tags = category.tags.map { it.lowercase() }
            val name = category.name.lowercase()

            val searchFields = listOf(
                    SearchFilter.SearchField("name", name.split(" "))
            )

            // Tag membership is a case-insensitive exact match.
            if (lowerTag != null && lowerTag !in tags) {
                return@asyncMapNotNull null
            }

            val exactMatches = findExactMatches(queryWords, searchFields)
            // Query words that had no exact match are retried with fuzzy matching
            val missing = exactMatches.mapIndexedNotNull { index, matches ->
                if (matches.isEmpty()) queryWords[index] else null
            }
            // Indexing into queryWords relies on exactMatches holding one list per query word, in
            // query order.
            val fuzzyMatches = if (missing.isNotEmpty()) findFuzzyMatches(missing, searchFields) else emptyList()

            val allMatches = exactMatches.plus(fuzzyMatches).flatten()
            if (allMatches.isEmpty()) {
                return@asyncMapNotNull null
            }

            val reason = allMatches.buildReason(category.name, searchQuery ?: "")
            // EXACT only when every query word matched exactly; a single word found only fuzzily
            // makes the whole entry FUZZY.
            SearchResult.SearchEntry(
                    category,
                    reason,
                    if (missing.isEmpty()) {
                        SearchResult.SearchEntry.MatchType.EXACT
                    } else {
                        SearchResult.SearchEntry.MatchType.FUZZY
                    }
            )
        }

        // Exact entries go first, so distinctEntries, which keeps the first entry per name,
        // prefers the exact one.
        val exactResults = finalResults.filter { it.matchType == SearchResult.SearchEntry.MatchType.EXACT }
        val fuzzyResults = finalResults.filter { it.matchType == SearchResult.SearchEntry.MatchType.FUZZY }

        return SearchResult(
                exactResults.plus(fuzzyResults).distinctEntries()
        )
    }

    private fun emptyQueryFilter(entries: List<DomainSettings.Filter>): SearchResult<DomainSettings.Filter> {
        return SearchResult(
                entries.mapNotNull { category ->
                    val tags = category.tags.map { it.lowercase() }
                    if (lowerTag != null && lowerTag !in tags) {
                        return@mapNotNull null
                    }
                    SearchResult.SearchEntry(
                            category,
                            "",
                            SearchResult.SearchEntry.MatchType.EXACT,
                    )
                }.distinctEntries()
        )
    }

    private fun List<SearchResult.SearchEntry<DomainSettings.Filter>>.distinctEntries() =
            distinctBy {
                // Lowercasing and trimming make "Ads" and " ads" one name.
                it.item.name.lowercase().trim()
            }
}
