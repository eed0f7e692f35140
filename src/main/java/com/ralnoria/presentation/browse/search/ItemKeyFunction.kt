/*
 * Turns a key function that takes an index and an item into the index-only form that lazy lists
 * expect. It looks up the item at each index before calling the key function.
 */
package com.ralnoria.presentation.browse.search

import com.ralnoria.presentation.browse.search.result.ViewSearchResult

internal class ItemKeyFunction(
    private val key: (index: Int, item: ViewSearchResult) -> Any,
    private val items: List<ViewSearchResult>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(
            index,
            items[index],
        )
    }
}
