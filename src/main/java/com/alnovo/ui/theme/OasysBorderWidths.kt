/*
 * Holds border widths, wrapping each raw token number in Dp so layouts receive typed
 * density-independent units rather than plain numbers.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.unit.Dp
import com.alnovo.tokens.OasysTokens

data class OasysBorderWidths(
    val focus: Dp = Dp(OasysTokens.oasys_border_width_focus),
    val focusOffset: Dp = Dp(OasysTokens.oasys_border_width_focus_offset),
    val primary: Dp = Dp(OasysTokens.oasys_border_width_primary),
    val prominent: Dp = Dp(OasysTokens.oasys_border_width_prominent)
)
