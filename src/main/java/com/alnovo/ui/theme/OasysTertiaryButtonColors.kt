/*
 * Holds tertiary button background, border and text colors from tokens, with inverse returning the
 * inverse-token variant.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

data class OasysTertiaryButtonColors(
    val background: Color = OasysTokens.oasys_component_button_color_tertiary_background.toComposeColor(),
    val border: Color = OasysTokens.oasys_component_button_color_tertiary_border.toComposeColor(),
    val text: Color = OasysTokens.oasys_component_button_color_tertiary_text.toComposeColor()
) {
    /**
     * Replaces all three fields, so the result never depends on the receiver; the receiver itself
     * stays unchanged because copy builds a new instance.
     */
    fun inverse() = copy(
        background = OasysTokens.oasys_component_button_color_tertiary_inverse_background.toComposeColor(),
        border = OasysTokens.oasys_component_button_color_tertiary_inverse_border.toComposeColor(),
        text = OasysTokens.oasys_component_button_color_tertiary_inverse_text.toComposeColor()
    )
}
