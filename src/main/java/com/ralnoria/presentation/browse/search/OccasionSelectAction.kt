/*
 * Click handler for one occasion chip: each call sends OnOccasionFilterSelected with the captured
 * occasion through the intent callback, while the reset chip sends null.
 */
package com.ralnoria.presentation.browse.search

import com.ralnoria.presentation.browse.search.SearchViewModel.SearchIntent
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchIntent.OnOccasionFilterSelected
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchState.FilterState.Occasion

internal class OccasionSelectAction (
    private val intent: (SearchIntent) -> Unit,
    private val occasion: Occasion,
) : Function0<Unit> {
  override operator fun invoke(): Unit = intent(
      OnOccasionFilterSelected(
          occasion
      )
  )
}
