/*
 * Lazy-list item that draws a 2 dp divider, padded by the theme's default spacing and tinted with
 * its secondary background colour, only while hasOccasionsFilters is true.
 */
package com.ralnoria.presentation.browse.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alnovo.ui.OasysTheme

internal class DividerItem (
    private val hasOccasionsFilters: State<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override operator fun invoke(scope: LazyItemScope) {
    // Reading the State here recomposes the item when the flag flips; when false it draws nothing.
    if (hasOccasionsFilters.value) {
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = OasysTheme.spacings.default),
            thickness = 2.dp,
            color = OasysTheme.colors.backgroundColors.secondary
        )
    }
  }
}
