/*
 * Holds the brand background palette, with four shades converted from design tokens through
 * toComposeColor whenever an instance is built.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

/**
 * Every default can be overridden per field; disabled alone is a fixed ARGB literal, not a token
 * value.
 */
data class OasysBackgroundColors(
    val primary: Color = toComposeColor(OasysTokens.oasys_color_brand_background_primary),
    val secondary: Color = toComposeColor(OasysTokens.oasys_color_brand_background_secondary),
    val tertiary: Color = toComposeColor(OasysTokens.oasys_color_brand_background_tertiary),
    val quaternary: Color = toComposeColor(OasysTokens.oasys_color_brand_background_quaternary),
    val disabled: Color = Color(0xFFF4F3F2)
)
