/*
 * Holds the theme's six spacing sizes; each default is the matching token number converted to Dp,
 * and copy can override any of them.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alnovo.tokens.OasysTokens

data class OasysSpacings(
    val default: Dp = OasysTokens.oasys_spacing_default.dp,
    val expanded: Dp = OasysTokens.oasys_spacing_expanded.dp,
    val near: Dp = OasysTokens.oasys_spacing_near.dp,
    val section: Dp = OasysTokens.oasys_spacing_section.dp,
    val tight: Dp = OasysTokens.oasys_spacing_tight.dp,
    val tiny: Dp = OasysTokens.oasys_spacing_tiny.dp
)
