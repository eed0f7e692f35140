/*
 * Shows a clear icon as the content of an animated-visibility block. Tapping it sends the
 * cleared-search intent to the view model, so resetting the query is left to the view model's
 * intent handling.
 */
package com.ralnoria.presentation.browse.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable

import com.alnovo.ui.components.OasysIcon

private class ClearSearchIcon(
    private val viewModel: SearchViewModel,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        OasysIcon(
            icon = Icons.Default.Clear,
            contentDescription = "Clear search query",
            onClick = {
                viewModel.intent(SearchViewModel.SearchIntent.OnSearchCleared)
            },
        )
    }
}
