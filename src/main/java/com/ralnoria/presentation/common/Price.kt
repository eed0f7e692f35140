/*
 * Renders a price label in three text sizes, each a thin wrapper that forwards to Price with a
 * fixed theme text style. Price picks one of three layouts from the two formatted strings: the
 * free string resource when the price is null or empty, the price alone, or the pre-discount price
 * struck through followed by the discounted price. The strings are compared exactly as given, so
 * both must be formatted alike for an undiscounted item to show a single price. The private
 * previews render each layout at every size.
 */
package com.ralnoria.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.alnovo.ui.OasysPreviews
import com.alnovo.ui.OasysTheme
import com.alnovo.ui.OasysText

/**
 * Hero-sized price; both colors default to the theme's price palette and are passed through
 * unchanged.
 */
@Composable
fun HeroPrice(
    modifier: Modifier = Modifier,
    formattedPricePreDiscount: String? = null,
    formattedPrice: String? = null,
    priceColor: Color = OasysTheme.colors.componentColors.price.price,
    discountedPriceColor: Color = OasysTheme.colors.componentColors.price.discountedPrice
) {
    Price(
        modifier = modifier,
        formattedPricePreDiscount,
        formattedPrice,
        OasysTheme.typography.priceHero,
        priceColor,
        discountedPriceColor
    )
}

/**
 * Same as HeroPrice, but uses the body price text style.
 */
@Composable
fun BodyPrice(
    modifier: Modifier = Modifier,
    formattedPricePreDiscount: String? = null,
    formattedPrice: String? = null,
    priceColor: Color = OasysTheme.colors.componentColors.price.price,
    discountedPriceColor: Color = OasysTheme.colors.componentColors.price.discountedPrice
) {
    Price(
        modifier = modifier,
        formattedPricePreDiscount,
        formattedPrice,
        OasysTheme.typography.priceBody,
        priceColor,
        discountedPriceColor
    )
}

/**
 * Same as HeroPrice, but uses the supporting price text style.
 */
@Composable
fun SupportingPrice(
    modifier: Modifier = Modifier,
    formattedPricePreDiscount: String? = null,
    formattedPrice: String? = null,
    priceColor: Color = OasysTheme.colors.componentColors.price.price,
    discountedPriceColor: Color = OasysTheme.colors.componentColors.price.discountedPrice
) {
    Price(
        modifier = modifier,
        formattedPricePreDiscount,
        formattedPrice,
        OasysTheme.typography.priceSupporting,
        priceColor,
        discountedPriceColor
    )
}

/**
 * Default arguments are read from OasysTheme in the caller's composition, before the OasysTheme
 * wrapper below applies. The caller's theme therefore decides the default colors and style.
 */
@Composable
fun Price(
    modifier: Modifier = Modifier,
    formattedPricePreDiscount: String? = null,
    formattedPrice: String? = null,
    textStyle: TextStyle = OasysTheme.typography.priceHero,
    priceColor: Color = OasysTheme.colors.componentColors.price.price,
    discountedPriceColor: Color = OasysTheme.colors.componentColors.price.discountedPrice
) {
    OasysTheme {
        // Content is aligned to the end and to the top, so the texts in the discounted layout line
        // up at their tops.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // No price means the item is free; a differing pre-discount price is shown struck through
            formattedPrice?.takeIf { it.isNotEmpty() }?.let { price ->
                formattedPricePreDiscount?.takeIf { it.isNotEmpty() }?.let { originalPrice ->
                    if (price != originalPrice) {
                        // The comparison is plain string equality. With price "$50.00" and
                        // pre-discount "$100.00", this branch shows "$100.00" struck through in
                        // priceColor, then "$50.00" in discountedPriceColor. A pair such as "$50"
                        // and "$50.00" would also land here.
                        OasysText(
                            originalPrice,
                            color = priceColor,
                            textDecoration = TextDecoration.LineThrough,
                            style = textStyle
                        )
                        // A fixed 8dp gap separates the struck-through original price from the
                        // discounted one.
                        Spacer(modifier = Modifier.size(8.dp))
                        OasysText(
                            price,
                            color = discountedPriceColor,
                            style = textStyle
                        )
                    } else {
                        // Equal strings mean there is no discount, so only the price is drawn. The
                        // same single text is drawn when the pre-discount string is null or empty.
                        OasysText(
                            price,
                            color = priceColor,
                            style = textStyle
                        )
                    }
                } ?: OasysText(
                    price,
                    color = priceColor,
                    style = textStyle
                )
            } ?: OasysText(
                stringResource(id = R.string.free),
                color = priceColor,
                style = textStyle
            )
        }
    }
}

@OasysPreviews
@Composable
private fun HeroPriceFree() {
    OasysTheme {
        // With no arguments both strings are null, so the free string resource is shown.
        HeroPrice()
    }
}

@OasysPreviews
@Composable
private fun HeroPriceNoDiscount() {
    OasysTheme {
        // Identical strings exercise the single-price branch rather than the struck-through one.
        HeroPrice(
            formattedPrice = "$50.00",
            formattedPricePreDiscount = "$50.00"
        )
    }
}

@OasysPreviews
@Composable
private fun HeroPriceDiscounted() {
    OasysTheme {
        // Differing strings exercise the struck-through discounted layout.
        HeroPrice(
            formattedPrice = "$50.00",
            formattedPricePreDiscount = "$100.00"
        )
    }
}

@OasysPreviews
@Composable
private fun BodyPriceFree() {
    OasysTheme {
        // The body-size previews repeat the free, equal and discounted cases of the hero previews.
        BodyPrice()
    }
}

@OasysPreviews
@Composable
private fun BodyPriceNoDiscount() {
    OasysTheme {
        BodyPrice(
            formattedPrice = "$50.00",
            formattedPricePreDiscount = "$50.00"
        )
    }
}

@OasysPreviews
@Composable
private fun BodyPriceDiscounted() {
    OasysTheme {
        BodyPrice(
            formattedPrice = "$50.00",
            formattedPricePreDiscount = "$100.00"
        )
    }
}

@OasysPreviews
@Composable
private fun SupportingPriceFree() {
    OasysTheme {
        // The supporting-size previews cover the same three cases, so every style and branch pair
        // is rendered.
        SupportingPrice()
    }
}

@OasysPreviews
@Composable
private fun SupportingPriceNoDiscount() {
    OasysTheme {
        SupportingPrice(
            formattedPrice = "$50.00",
            formattedPricePreDiscount = "$50.00"
        )
    }
}

@OasysPreviews
@Composable
private fun SupportingPriceDiscounted() {
    OasysTheme {
        SupportingPrice(
            formattedPrice = "$50.00",
            formattedPricePreDiscount = "$100.00"
        )
    }
}
