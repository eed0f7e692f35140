/*
 * Renders one occasion chip as an index-based lazy item: it casts items[index] to Occasion, marks
 * the chip selected when that occasion equals filter.selectedOccasion, sends taps through
 * OccasionSelectAction and labels the chip with OccasionChipLabel.
 */
package com.ralnoria.presentation.browse.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchIntent
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchState.FilterState
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchState.FilterState.Occasion
import com.alnovo.ui.OasysChip

internal class OccasionItemContent (
    private val items: List<Any?>,
    private val intent: (SearchIntent) -> Unit,
    private val filter: FilterState,
) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  override operator fun invoke(scope: LazyItemScope, index: Int) {
    // The list is untyped, so an element that is not an Occasion throws ClassCastException here.
    val occasion = items[index] as Occasion
    OasysChip(onClick = OccasionSelectAction(
        intent,
        occasion
    ), isSelected = occasion == filter.selectedOccasion, content = { OccasionChipLabel(
        occasion
    )(this) })
  }
}
