/*
 * Renders an order's price breakdown as a vertical stack of label-and-price rows: an optional
 * subtotal row with an optional discount note, an optional postage row, and a total row that is
 * always drawn. PriceSection reads one ViewOrderPricing, decides which rows to show, and hands
 * each row composable only the formatted strings it needs. Each row lays its label on the left and
 * its price on the right, with the price drawn inside OasysTheme. The previews cover the
 * combinations of subtotal flag, discount text source and postage.
 */
package com.ralnoria.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralnoria.presentation.orders.models.ViewOrderPricing
import com.ralnoria.presentation.shared.model.DynamicString
import com.ralnoria.presentation.shared.model.FormattedField
import com.ralnoria.presentation.shared.SvgIcon
import com.ralnoria.ui.shared.body1
import com.ralnoria.ui.shared.body3
import com.ralnoria.ui.shared.body4
import com.ralnoria.ui.shared.emphasize
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

/**
 * The caller's modifier is applied to the outer Column, with fillMaxWidth added on top, and the
 * rows are spaced 8dp apart.
 */
@Composable
fun PriceSection(modifier: Modifier = Modifier, viewOrderPricing: ViewOrderPricing) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Visibility depends only on the displaySubTotal flag, not on whether subTotal holds a
        // value. The rendered discount text is passed straight through, and a null result hides
        // the discount line.
        if (viewOrderPricing.displaySubTotal) {
            SubTotalSection(
                subTotalPreDiscount= viewOrderPricing.subTotalPreDiscount,
                subTotal = viewOrderPricing.subTotal,
                discountDescription = viewOrderPricing.discountDescription.render())
        }
        // When postage is null, the shipping row is left out entirely rather than drawn with an
        // empty price.
        if(viewOrderPricing.postage != null) {
            PostageSection(postage = viewOrderPricing.postage)
        }

        // Only the formatted string of the total is shown; its numeric value is not read here.
        TotalSection(total = viewOrderPricing.total.formatted)
    }
}

/**
 * The label column gets weight 1f, so it is measured after the spacer and the price. A long
 * discount description therefore wraps inside the remaining width instead of pushing the price off
 * the row.
 */
@Composable
fun SubTotalSection(subTotalPreDiscount: String?, subTotal: String?, discountDescription: String?) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.SpaceBetween) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            OasysText(
                stringResource(R.string.sub_price_section_sub_total),
                style = body3,
            )
            if (discountDescription != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The icon uses the same discount text as its accessibility label.
                    SvgIcon(resId = R.drawable.ic_discount_desc, size = 20.dp, contentDescription = discountDescription)
                    OasysText(
                        discountDescription,
                        style = body4,
                    )
                }
            }
        }

        // Keeps at least 8dp between the weighted label column and the price, even when the label
        // fills all of its share.
        Spacer(Modifier.width(8.dp))

        OasysTheme {
            // Both the pre-discount and the current subtotal go to BodyPrice, and either may be
            // null.
            BodyPrice(formattedPricePreDiscount = subTotalPreDiscount, formattedPrice = subTotal)
        }
    }
}

/**
 * Expects an already-formatted, non-null postage string, because PriceSection checks for null
 * before calling.
 */
@Composable
fun PostageSection(postage: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        OasysText(
            stringResource(R.string.sub_price_section_shipping),
            style = body3
        )
        OasysTheme {
            BodyPrice(formattedPrice = postage)
        }
    }
}

/**
 * The label uses emphasized body1 with its size forced to 30sp, and the price is drawn with
 * HeroPrice rather than BodyPrice.
 */
@Composable
fun TotalSection(total: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        OasysText(
            stringResource(R.string.sub_price_section_total),
            style = body1.emphasize(),
            fontSize = 30.sp
        )
        OasysTheme {
            HeroPrice(formattedPrice = total)
        }
    }
}

/**
 * Each preview sits on a white Surface fixed at 300dp wide, so row wrapping can be checked at a
 * narrow width.
 */
@Preview
@Composable
fun PriceSectionFullPreview() {
    Surface(modifier = Modifier.background(Color.White).width(300.dp)) {
        PriceSection(viewOrderPricing =  ViewOrderPricing(subTotal = "£81.09", displaySubTotal = true, discountDescription = DynamicString("Bloom & Wilder"), postage = "£98.09", total = FormattedField(86.09, "£86.09")) )
    }
}

@Preview
@Composable
fun PriceSectionFullLongPreview() {
    Surface(modifier = Modifier.background(Color.White).width(300.dp)) {
        // The longer literal discount text tests how the weighted label column wraps next to the
        // price.
        PriceSection(viewOrderPricing =  ViewOrderPricing(subTotal = "£81.09", displaySubTotal = true, discountDescription = DynamicString("Least bloom the boom"), postage = "£98.09", total = FormattedField(86.09, "£86.09")) )
    }
}

@Preview
@Composable
fun PriceSectionFallbackDiscountPreview() {
    Surface(modifier = Modifier.background(Color.White).width(300.dp)) {
        // The discount text comes from a fallback string resource instead of a literal.
        PriceSection(viewOrderPricing =  ViewOrderPricing(subTotal = "£81.09", displaySubTotal = true, discountDescription = DynamicString(fallback = R.string.sub_price_description_multiorder), postage = "£98.09", total = FormattedField(86.09, "£86.09")) )
    }
}

@Preview
@Composable
fun PriceSectionNoDiscountPreview() {
    Surface(modifier = Modifier.background(Color.White).width(300.dp)) {
        // The subtotal is supplied but hidden, because displaySubTotal is false.
        PriceSection(viewOrderPricing =  ViewOrderPricing(subTotal = "£81.09", displaySubTotal = false, postage = "£98.09", total = FormattedField(98.09, "£98.09")) )
    }
}

@Preview
@Composable
fun PriceSectionNoPostagePreview() {
    Surface(modifier = Modifier.background(Color.White).width(300.dp)) {
        // With no postage given, only the total row renders.
        PriceSection(viewOrderPricing =  ViewOrderPricing(subTotal = "£81.09", displaySubTotal = false, total = FormattedField(81.09, "£81.09")) )
    }
}

@Preview
@Composable
fun PriceSectionNothingPreview() {
    Surface(modifier = Modifier.background(Color.White).width(300.dp)) {
        // Supplies the same inputs as the no-postage preview.
        PriceSection(viewOrderPricing =  ViewOrderPricing(subTotal = "£81.09", displaySubTotal = false, total = FormattedField(81.09, "£81.09")) )
    }
}
