/*
 * Holds the theme's button sizing: per-size settings plus shared border width, corner radius and
 * content spacing, all defaulting to design tokens.
 */
package com.alnovo.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import com.alnovo.tokens.OasysTokens

/**
 * Each token is wrapped in Dp, so its number is read as density-independent pixels.
 */
@Stable
data class OasysButtonDimensions(
    val small: SmallOasysButtonDimensions = SmallOasysButtonDimensions(),
    val large: LargeOasysButtonDimensions = LargeOasysButtonDimensions(),

    val borderWidth: Dp = Dp(OasysTokens.oasys_component_button_border_width),
    val borderRadius: Dp = Dp(OasysTokens.oasys_component_button_border_radius),
    val innerContentPadding: Dp = Dp(OasysTokens.oasys_component_button_content_stack),
)
