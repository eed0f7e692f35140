/*
 * Adapts the Material 3 search bar defaults to the theme, supplying colors and a shape that are
 * recomputed from it on each composable read.
 */
package com.alnovo.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SearchBarColors
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

object OasysSearchBarDefaults {

    @ExperimentalMaterial3Api
    val colors: SearchBarColors
        /**
         * The divider takes the container color, so it blends into the bar. Other colors keep the
         * Material defaults.
         */
        @Composable get() = SearchBarDefaults.colors(
            containerColor = OasysTheme.colors.backgroundColors.primary,
            dividerColor = OasysTheme.colors.backgroundColors.primary,
        )

    val shape: Shape
        @Composable get() = OasysTheme.shapes.layout
}
