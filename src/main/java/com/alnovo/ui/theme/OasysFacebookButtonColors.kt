/*
 * Groups the three colors of the Facebook button style, each defaulting to the matching component
 * token.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

/**
 * As a data class, instances compare by value and copy() replaces one color.
 */
data class OasysFacebookButtonColors(
    val background: Color = OasysTokens.oasys_component_button_color_facebook_background.toComposeColor(),
    val border: Color = OasysTokens.oasys_component_button_color_facebook_border.toComposeColor(),
    val text: Color = OasysTokens.oasys_component_button_color_facebook_text.toComposeColor()
)
