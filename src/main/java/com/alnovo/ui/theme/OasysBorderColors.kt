/*
 * Holds the brand border colors, each defaulting to a design token converted to a Compose Color.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

/**
 * Use copy with named arguments to change one color while keeping the token defaults for the rest.
 */
data class OasysBorderColors(
    val primary: Color = toComposeColor(OasysTokens.oasys_color_brand_border_primary),
    val primaryOnDark: Color = toComposeColor(OasysTokens.oasys_color_brand_border_primary_on_dark),
    val secondary: Color = toComposeColor(OasysTokens.oasys_color_brand_border_secondary)
)
