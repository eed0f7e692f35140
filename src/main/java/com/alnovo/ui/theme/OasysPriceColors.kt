/*
 * Holds the two colors for drawing prices, each defaulting to a brand token converted to a Compose
 * Color.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

data class OasysPriceColors(
    val price: Color = OasysTokens.oasys_color_brand_foreground_primary.toComposeColor(),
    val discountedPrice: Color = OasysTokens.oasys_color_brand_foreground_discount.toComposeColor(),
)
