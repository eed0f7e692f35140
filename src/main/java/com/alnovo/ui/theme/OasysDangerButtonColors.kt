/*
 * Supplies the background, border and text colours of a danger-styled button, converting each
 * design token to a Compose Color through toComposeColor.
 */
package com.alnovo.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

@Stable
data class OasysDangerButtonColors(
    val background: Color =
        OasysTokens.oasys_component_button_color_danger_background.toComposeColor(),
    val border: Color = OasysTokens.oasys_component_button_color_danger_border.toComposeColor(),
    val text: Color = OasysTokens.oasys_component_button_color_danger_text.toComposeColor(),
)
