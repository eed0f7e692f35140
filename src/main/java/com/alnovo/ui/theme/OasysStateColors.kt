/*
 * Supplies the colors for focus, selected and selectable states; every default is an interaction
 * token turned into a Compose Color by toComposeColor, and any one can be replaced by a named
 * argument.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

data class OasysStateColors(
    val focus: Color = OasysTokens.oasys_color_interaction_border_focus.toComposeColor(),
    val selectedBorder: Color = OasysTokens.oasys_color_interaction_border_selected.toComposeColor(),
    val selectedFill: Color = OasysTokens.oasys_color_interaction_background_selected.toComposeColor(),
    val selectableBorder: Color = OasysTokens.oasys_color_interaction_border_selectable.toComposeColor(),
    val foregroundSelected: Color = OasysTokens.oasys_color_interaction_foreground_selected.toComposeColor()
)
