/*
 * Holds the colors for the rewards parts of the theme as one value. Each field defaults to a
 * design token run through toComposeColor, so a bare constructor call gives the token-based set.
 * Callers can override single colors by name or through the generated copy. Two instances are
 * equal when every color matches.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

/**
 * Kotlin evaluates each default expression on every constructor call that omits that argument, so
 * building an instance runs toComposeColor once for each color left at its default.
 */
data class OasysRewardsColors(
    val backgroundIcon: Color = OasysTokens.oasys_color_rewards_background_icon.toComposeColor(),
    val backgroundIconOnDark: Color = OasysTokens.oasys_color_rewards_background_icon_on_dark.toComposeColor(),
    val backgroundPrimary: Color = OasysTokens.oasys_color_rewards_background_primary.toComposeColor(),
    val backgroundProgressBar: Color = OasysTokens.oasys_color_rewards_background_progress_bar.toComposeColor(),
    val backgroundProgressBarActive: Color = OasysTokens.oasys_color_rewards_background_progress_bar_active.toComposeColor(),
    val backgroundProgressBarGoal: Color = OasysTokens.oasys_color_rewards_background_progress_bar_goal.toComposeColor(),
    val backgroundProgressBarGoalActive: Color = OasysTokens.oasys_color_rewards_background_progress_bar_goal_active.toComposeColor(),
    val backgroundSecondary: Color = OasysTokens.oasys_color_rewards_background_secondary.toComposeColor(),
    val backgroundTertiary: Color = OasysTokens.oasys_color_rewards_background_tertiary.toComposeColor(),
    val borderPrimary: Color = OasysTokens.oasys_color_rewards_border_primary.toComposeColor(),
    val borderPrimaryOnDark: Color = OasysTokens.oasys_color_rewards_border_primary_on_dark.toComposeColor(),
    val borderSecondary: Color = OasysTokens.oasys_color_brand_border_secondary.toComposeColor(),
    val foregroundPrimary: Color = OasysTokens.oasys_color_rewards_foreground_primary.toComposeColor(),
    val foregroundPrimaryOnDark: Color = OasysTokens.oasys_color_rewards_foreground_primary_on_dark.toComposeColor(),
    val foregroundHighlight: Color = OasysTokens.oasys_color_brand_foreground_highlight.toComposeColor(),
)
