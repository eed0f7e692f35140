package com.ralnoria.browse.filtering.search

import com.ralnoria.browse.filtering.fuzzyMatch
import com.ralnoria.browse.filtering.search.SearchResult.SearchEntry.MatchType

interface SearchFilter<T> {
    /**
     * Performs a search using exact & fuzzy matches, filtering the provided entries.
     */
    suspend fun filter(entries: List<T>) : SearchResult<T>

    // Search for exactly matching words in each entry.
    fun findExactMatches(
        queryWords: List<String>,
        fields: List<SearchField>,
    ) : List<List<FieldMatchResult>> {
        return search(queryWords, fields, MatchType.EXACT)
    }

    // Search for fuzzily matching words in each entry.
    fun findFuzzyMatches(
        queryWords: List<String>,
        fields: List<SearchField>,
    ) : List<List<FieldMatchResult>> {
        return search(queryWords, fields, MatchType.FUZZY)
    }

    // Search for matching words in each entry.
    // Returns, for each query word, the list of field results that matched it.
    fun search(
        queryWords: List<String>,
        fields: List<SearchField>,
        matchType: MatchType
    ) : List<List<FieldMatchResult>> {
        // The outer list lines up with queryWords: a word with no hits still gets an empty list,
        // so callers can index by position.
        val wordsResults = mutableListOf<List<FieldMatchResult>>()// For each word
        queryWords.forEach { queryWord ->
            val wordResults = mutableListOf<FieldMatchResult>()// For each field
            fields.forEach { field ->
                val fieldTokens = field.tokens
                val fieldResults = when (matchType) {
                    // This is a substring test, so "rose" matches the token "roses".
                    MatchType.EXACT -> fieldTokens.filter { it.contains(queryWord) }
                    MatchType.FUZZY -> fieldTokens.filter { it.fuzzyMatch(queryWord) }
                }
                // Fields with no hits are left out, so the inner list may be shorter than fields.
                if (fieldResults.isNotEmpty())
                    wordResults.add(FieldMatchResult(field.fieldName, fieldResults, matchType))
            }
            wordsResults.add(wordResults)
        }
        return wordsResults
    }

    /**
     * For example, name "Ruby", query "red rose" and one name hit give "Item: Ruby\nQuery: red
     * rose\n- name (EXACT): roses\n\n".
     */
    fun List<FieldMatchResult>.buildReason(
        itemDescription: String,
        queryWord: String,
    ) : String {
        return buildString {
            append("Item: $itemDescription\n")
            append("Query: $queryWord\n")
            // Field results for each word
            this@buildReason.forEach {
                append("$it")
            }
            append("\n")
        }
    }

    data class SearchField(
        val fieldName: String,
        val tokens: List<String>
    )

    data class FieldMatchResult(
        val fieldName: String,
        val results: List<String>,
        val matchType: MatchType
    ) {
        /**
         * For example, ("name", ["roses", "rosebud"], EXACT) prints "- name (EXACT): roses,
         * rosebud\n".
         */
        override fun toString(): String {
            return buildString {
                append("- $fieldName (${matchType.name}): ")
                append(results.joinToString(", "))
                append("\n")
            }
        }
    }
}
