/*
 * Holds the background, border and text colors of a secondary button, taken from component tokens
 * by default, with a way to swap to the inverse token set.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

data class OasysSecondaryButtonColors(
    val background: Color = OasysTokens.oasys_component_button_color_secondary_background.toComposeColor(),
    val border: Color = OasysTokens.oasys_component_button_color_secondary_border.toComposeColor(),
    val text: Color = OasysTokens.oasys_component_button_color_secondary_text.toComposeColor(),
) {
    /**
     * Replaces all three fields, so the result never depends on the receiver's colors; calling
     * inverse on an already inverted instance returns the same inverse set, not the default one.
     */
    fun inverse(): OasysSecondaryButtonColors {
        return copy(
            background =
                OasysTokens.oasys_component_button_color_secondary_inverse_background
                    .toComposeColor(),
            border =
                OasysTokens.oasys_component_button_color_secondary_inverse_border
                    .toComposeColor(),
            text =
                OasysTokens.oasys_component_button_color_secondary_inverse_text
                    .toComposeColor(),
        )
    }
}
