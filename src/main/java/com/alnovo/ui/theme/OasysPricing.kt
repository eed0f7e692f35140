/*
 * Holds the color of a price shown after a discount, taken by default from a component token.
 */
package com.alnovo.ui.theme

import androidx.compose.ui.graphics.Color
import com.alnovo.tokens.OasysTokens
import com.alnovo.ui.extensions.toComposeColor

data class OasysPricing(
    val priceColorPriceAfterDiscount: Color =
        OasysTokens.oasys_component_price_color_price_after_discount.toComposeColor()
)
