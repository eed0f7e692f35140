/*
 * Collects the colors for interactive states, grouped as background, border and foreground:
 * danger, disabled, expressive, primary, focus, selectable and selected, plus on-dark variants of
 * primary. Each property defaults to the interaction color token of the same name, converted to a
 * Compose Color. A theme can therefore build it with no arguments and override only the colors it
 * changes.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

/**
 * Default expressions run at each construction and call toComposeColor again, while copy() keeps
 * every color it is not given.
 */
data class OasysInteractionColors(
    val backgroundDanger: Color = OasysTokens.oasys_color_interaction_background_danger.toComposeColor(),
    val backgroundDisabled: Color = OasysTokens.oasys_color_interaction_background_disabled.toComposeColor(),
    val backgroundExpressive: Color = OasysTokens.oasys_color_interaction_background_expressive.toComposeColor(),
    val backgroundPrimary: Color = OasysTokens.oasys_color_interaction_background_primary.toComposeColor(),
    val backgroundPrimaryOnDark: Color = OasysTokens.oasys_color_interaction_background_primary_on_dark.toComposeColor(),
    val backgroundSelected: Color = OasysTokens.oasys_color_interaction_background_selected.toComposeColor(),
    val borderDanger: Color = OasysTokens.oasys_color_interaction_border_danger.toComposeColor(),
    val borderFocus: Color = OasysTokens.oasys_color_interaction_border_focus.toComposeColor(),
    val borderSelectable: Color = OasysTokens.oasys_color_interaction_border_selectable.toComposeColor(),
    val borderSelected: Color = OasysTokens.oasys_color_interaction_border_selected.toComposeColor(),
    val foregroundDisabled: Color = OasysTokens.oasys_color_interaction_foreground_disabled.toComposeColor(),
    val foregroundPrimary: Color = OasysTokens.oasys_color_interaction_foreground_primary.toComposeColor(),
    val foregroundPrimaryOnDark: Color =
        OasysTokens.oasys_color_interaction_foreground_primary_on_dark.toComposeColor(),
    val foregroundSelected: Color = OasysTokens.oasys_color_interaction_foreground_selected.toComposeColor()
)
