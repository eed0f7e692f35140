/*
 * Groups a primary button's background, border and text colors, each defaulting to a component
 * token; inverse() swaps in the inverse token set.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

data class OasysPrimaryButtonColors(
    val background: Color = OasysTokens.oasys_component_button_color_primary_background.toComposeColor(),
    val border: Color = OasysTokens.oasys_component_button_color_primary_border.toComposeColor(),
    val text: Color = OasysTokens.oasys_component_button_color_primary_text.toComposeColor(),
) {

    /**
     * Returns a new copy and leaves the receiver unchanged; since all three fields are replaced,
     * any custom colors passed to the constructor are dropped.
     */
    fun inverse(): OasysPrimaryButtonColors =
        copy(background = OasysTokens.oasys_component_button_color_primary_inverse_background.toComposeColor(),
            border = OasysTokens.oasys_component_button_color_primary_inverse_border.toComposeColor(),
            text = OasysTokens.oasys_component_button_color_primary_inverse_text.toComposeColor())

}
