/*
 * Draws a 2 dp horizontal divider in the theme's secondary background colour, inset by the default
 * spacing on both sides. Being a LazyItemScope lambda, it is emitted as a lazy-list item.
 */
package com.ralnoria.presentation.browse.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alnovo.ui.OasysTheme

internal object ComposableSingletonsSearchScreenKt1 {
    val lambda: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = OasysTheme.spacings.default, vertical = 0.dp),
            thickness = 2.dp,
            color = OasysTheme.colors.backgroundColors.secondary,
        )
    }
}
