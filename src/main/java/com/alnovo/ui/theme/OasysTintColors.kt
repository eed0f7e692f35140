/*
 * Groups the theme's tint colors: positive and negative foregrounds with matching Fill
 * backgrounds, a neutral fill, and highlight and reviews accents. Each default is read from a
 * token through toComposeColor, so copy() can override one field and keep the rest.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

data class OasysTintColors(
    val highlight: Color =
        OasysTokens.oasys_color_brand_background_highlight.toComposeColor(),
    val positive: Color =
        OasysTokens.oasys_color_system_foreground_positive.toComposeColor(),
    val positiveFill: Color =
        OasysTokens.oasys_color_system_background_positive.toComposeColor(),
    val neutralFill: Color =
        OasysTokens.oasys_color_system_background_neutral.toComposeColor(),
    val negative: Color =
        OasysTokens.oasys_color_system_foreground_negative.toComposeColor(),
    val negativeFill: Color =
        OasysTokens.oasys_color_system_background_negative.toComposeColor(),
    val reviews: Color =
        OasysTokens.oasys_color_yellow_80.toComposeColor()
)
