/*
 * Holds the background, border and text colors of the expressive button style, each defaulting to
 * its matching component token.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

/**
 * Defaults are converted from tokens at each construction, and copy() overrides single colors.
 */
data class OasysExpressiveButtonColors(
    val background: Color = OasysTokens.oasys_component_button_color_expressive_background.toComposeColor(),
    val border: Color = OasysTokens.oasys_component_button_color_expressive_border.toComposeColor(),
    val text: Color = OasysTokens.oasys_component_button_color_expressive_text.toComposeColor()
)
