/*
 * Lazy-list item that shows the OccasionFilters row for state.filterState and passes the intent
 * callback through, only while hasOccasionsFilters is true.
 */
package com.ralnoria.presentation.browse.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchIntent
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchState

internal class OccasionFiltersItem (
    private val state: SearchState,
    private val intent: (SearchIntent) -> Unit,
    private val hasOccasionsFilters: State<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override operator fun invoke(scope: LazyItemScope) {
    // Reading State.value here makes the item recompose when the flag changes; when false it draws
    // nothing, like DividerItem.
    if (hasOccasionsFilters.value) {
      OccasionFilters(state.filterState, intent)
    }
  }
}
