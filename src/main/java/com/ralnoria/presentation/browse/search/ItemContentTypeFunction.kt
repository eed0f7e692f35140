package com.ralnoria.presentation.browse.search

import com.ralnoria.presentation.browse.search.result.ViewSearchResult

/**
 * Supplies each result's content type by position in the list.
 */
internal class ItemContentTypeFunction(
    private val items: List<ViewSearchResult>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // Search results do not declare a content type
        return null
    }
}
