/*
 * Holds the theme's text colors, each defaulting to a design token converted by toComposeColor,
 * with OnDark fields giving the variant for dark backgrounds. Being a data class, a copy() call
 * can replace single colors while keeping every other token default.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

data class OasysTextColors(
    val primary: Color = OasysTokens.oasys_color_brand_foreground_primary.toComposeColor(),
    val primaryOnDark: Color =
        OasysTokens.oasys_color_brand_foreground_primary_on_dark.toComposeColor(),
    val secondary: Color = OasysTokens.oasys_color_brand_foreground_secondary.toComposeColor(),
    val secondaryOnDark: Color =
        OasysTokens.oasys_color_brand_foreground_secondary_on_dark.toComposeColor(),
    val supporting: Color = OasysTokens.oasys_color_brand_foreground_secondary.toComposeColor(),
    val supportingOnDark: Color =
        OasysTokens.oasys_color_brand_foreground_secondary_on_dark.toComposeColor(),
    val disabled: Color = OasysTokens.oasys_component_button_color_disabled_text.toComposeColor()
)
