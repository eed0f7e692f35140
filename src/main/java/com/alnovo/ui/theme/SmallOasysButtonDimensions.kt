package com.alnovo.ui.theme

import androidx.compose.ui.unit.Dp
import com.alnovo.tokens.OasysTokens

/**
 * Token numbers are wrapped directly as Dp, so the tokens must already be dp values.
 */
data class SmallOasysButtonDimensions(
    /**
     * Sets the padding on the small button inset horizontal padding
     */
    val horizontalPadding: Dp =
        Dp(OasysTokens.oasys_component_button_size_small_inset_x),
    /**
     * Sets the padding on the small button inset vertical padding
     */
    val verticalPadding: Dp =
        Dp(OasysTokens.oasys_component_button_size_small_inset_y)
)
