/*
 * Renders the chip that clears the occasion filter: tapping it sends
 * OnOccasionFilterSelected(null) through the intent callback, where OccasionSelectAction sends a
 * specific occasion instead.
 */
package com.ralnoria.presentation.browse.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchIntent
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchIntent.OnOccasionFilterSelected
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchState.FilterState
import com.alnovo.ui.OasysChip

// "All occasions" chip: selected while no occasion filter is set.
internal class OccasionFilterChip (
    private val intent: (SearchIntent) -> Unit,
    private val filter: FilterState,
) : @Composable (LazyItemScope) -> Unit {
  /**
   * Selection is computed from the FilterState given at construction, and the label is a prebuilt
   * lambda rather than an occasion title.
   */
  @Composable
  override operator fun invoke(scope: LazyItemScope): Unit = OasysChip(onClick = {
        intent(
            OnOccasionFilterSelected(
                null
            )
        )
    }, isSelected = filter.selectedOccasion == null, content = ComposableSingletonsSearchScreenKt.lambda3)
}
