/*
 * Gives composables one entry point to the theme's values. Each getter reads the matching
 * composition local, so the value comes from the nearest provider above the caller in the tree.
 * The getters are @Composable, so they can only be read during composition, not from plain code or
 * callbacks.
 */
package com.alnovo.ui

import androidx.compose.runtime.Composable
import com.alnovo.ui.theme.LocalOasysAnimations
import com.alnovo.ui.theme.LocalOasysBorderWidths
import com.alnovo.ui.theme.LocalOasysColors
import com.alnovo.ui.theme.LocalOasysDimensions
import com.alnovo.ui.theme.LocalOasysShapes
import com.alnovo.ui.theme.LocalOasysSpacings
import com.alnovo.ui.theme.LocalOasysTypography
import com.alnovo.ui.theme.OasysAnimations
import com.alnovo.ui.theme.OasysBorderWidths
import com.alnovo.ui.theme.OasysColors
import com.alnovo.ui.theme.OasysDimensions
import com.alnovo.ui.theme.OasysShapes
import com.alnovo.ui.theme.OasysSpacings
import com.alnovo.ui.theme.OasysTypography

object OasysTheme {
    val borderWidths: OasysBorderWidths
        /**
         * Each access reads the local again rather than caching it, so the caller sees whatever
         * value is provided at its own position in the tree.
         */
        @Composable get() = LocalOasysBorderWidths.current
    val colors: OasysColors
        @Composable get() = LocalOasysColors.current
    val typography: OasysTypography
        @Composable get() = LocalOasysTypography.current
    val shapes: OasysShapes
        @Composable get() = LocalOasysShapes.current
    val dimensions: OasysDimensions
        @Composable get() = LocalOasysDimensions.current
    val spacings: OasysSpacings
        @Composable get() = LocalOasysSpacings.current
    val animations: OasysAnimations
        @Composable get() = LocalOasysAnimations.current
}
