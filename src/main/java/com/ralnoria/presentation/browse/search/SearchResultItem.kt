/*
 * Draws one search result row by index, choosing a category or product composable by the result's
 * subtype. Both kinds get the same horizontal padding and item animation. User actions leave
 * through the intent callback that is passed in.
 */
package com.ralnoria.presentation.browse.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralnoria.presentation.browse.search.result.ViewSearchResult
import com.alnovo.ui.OasysTheme

internal class SearchResultItem(
    private val items: List<ViewSearchResult>,
    private val intent: (SearchViewModel.SearchIntent) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must lie within items, or this lookup throws.
        val item = items[index]
        when (item) {
            is ViewSearchResult.Category -> CategoryResult(
                modifier = with(scope) { Modifier.padding(horizontal = OasysTheme.spacings.default).animateItem() },
                index = index,
                result = item,
                intent = intent,
            )

            is ViewSearchResult.Product -> ProductResult(
                modifier = with(scope) { Modifier.padding(horizontal = OasysTheme.spacings.default).animateItem() },
                index = index,
                result = item,
                intent = intent,
            )
        }
    }
}
