/*
 * Renders an occasion's title as an OasysText, in the shape of a BoxScope content lambda so that
 * OccasionItemContent can hand it to a chip.
 */
package com.ralnoria.presentation.browse.search

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.ralnoria.presentation.browse.search.SearchViewModel.SearchState.FilterState.Occasion
import com.alnovo.ui.OasysText

internal class OccasionChipLabel (
    private val occasion: Occasion,
) : @Composable (BoxScope) -> Unit {
  @Composable
  override operator fun invoke(scope: BoxScope): Unit = OasysText(
      text = occasion.title
  )
}
