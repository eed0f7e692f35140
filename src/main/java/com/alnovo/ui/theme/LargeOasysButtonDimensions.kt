/*
 * Holds a large button's horizontal and vertical inset padding, converting the numeric
 * design-token values to Dp by default.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alnovo.tokens.OasysTokens

data class LargeOasysButtonDimensions(
  val horizontalPadding: Dp =
    OasysTokens.oasys_component_button_size_large_inset_x.dp,
  val verticalPadding: Dp =
    OasysTokens.oasys_component_button_size_large_inset_y.dp,
)
