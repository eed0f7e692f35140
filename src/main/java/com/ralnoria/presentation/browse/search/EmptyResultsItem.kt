/*
 * Composes the message shown in a lazy list when a search finds nothing. The whole width is padded
 * and the text is centred. The wording depends on whether an occasion is selected in the search
 * state. The top gap depends on whether occasion filters are present.
 */
package com.ralnoria.presentation.browse.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralnoria.presentation.browse.R
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

internal class EmptyResultsItem(
    private val hasOccasionsFilters: State<Boolean>,
    private val state: SearchViewModel.SearchState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = OasysTheme.spacings.default,
                    end = OasysTheme.spacings.default,
                    top = if (hasOccasionsFilters.value) OasysTheme.spacings.default else 0.dp,
                    bottom = OasysTheme.spacings.default,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // With an occasion selected, the message names both the query and that occasion's
            // title, e.g. query "boots" plus that occasion's title. Otherwise, only the query is
            // named.
            val label = if (state.filterState.selectedOccasion != null) {
                stringResource(
                    R.string.search_empty_results_with_filter,
                    state.query,
                    state.filterState.selectedOccasion.title,
                )
            } else {
                stringResource(R.string.search_empty_results, state.query)
            }

            OasysText(
                text = label,
                textAlign = TextAlign.Center,
                color = OasysTheme.colors.textColors.secondary,
                style = OasysTheme.typography.bodySupporting,
            )
        }
    }
}
