/*
 * Supplies six fixed composable lambdas that each render PriceSection from a hand-built
 * ViewOrderPricing. Every case keeps the subtotal at "£15" and the total at FormattedField(20.0,
 * "£20"). Any change in the rendered section therefore comes only from three inputs: the discount
 * description, the pre-discount subtotal and the postage. The last two are set to null in some
 * cases.
 */
package com.ralnoria.presentation.common

import androidx.compose.runtime.Composable
import com.ralnoria.presentation.orders.models.ViewOrderPricing
import com.ralnoria.presentation.shared.model.DynamicString
import com.ralnoria.presentation.shared.model.FormattedField

/**
 * lambda_1 to lambda_3 change only the discount description: a short literal, a string resource,
 * and a long literal. lambda_4 to lambda_6 set the pre-discount subtotal to null, the postage to
 * null, or both.
 */
object ComposableSingletonsPriceSectionKt {

    /**
     * The amounts agree: subtotal £15 plus postage £5 gives the total of 20.0 shown as "£20";
     * the pre-discount subtotal is £20.
     */
    internal val lambda_1: @Composable () -> Unit = {
        PriceSection(
            viewOrderPricing = ViewOrderPricing(
                subTotalPreDiscount = "£20",
                subTotal = "£15",
                discountDescription = DynamicString("20% off  yours first 3 deliveries"),
                postage = "£5",
                total  = FormattedField(20.0, "£20")
            )
        )
    }

    /**
     * The amounts match lambda_1. Here the DynamicString gets null text and a string resource id,
     * so the description comes from resources and not from a literal.
     */
    internal val lambda_2: @Composable () -> Unit = {
        PriceSection(
            viewOrderPricing = ViewOrderPricing(
                subTotalPreDiscount = "£20",
                subTotal = "£15",
                discountDescription = DynamicString(null, R.string.sub_price_description_credit_multiorder),
                postage = "£5",
                total  = FormattedField(20.0, "£20")
            )
        )
    }

    /**
     * The amounts match lambda_1. The description is a literal built from two joined pieces, much
     * longer than the others, so PriceSection must lay out a description that may run across
     * several lines.
     */
    internal val lambda_3: @Composable () -> Unit = {
        PriceSection(
            viewOrderPricing = ViewOrderPricing(
                subTotalPreDiscount = "£20",
                subTotal = "£15",
                discountDescription = DynamicString("30% off your first delivery, 20% off your second and a free vase on your third," +
                        " and alex is even better than sam"),
                postage = "£5",
                total  = FormattedField(20.0, "£20")
            )
        )
    }

    /**
     * The pre-discount subtotal is null and the description is left at its default.
     */
    internal val lambda_4: @Composable () -> Unit = {
        PriceSection(
            viewOrderPricing = ViewOrderPricing(
                subTotalPreDiscount = null,
                subTotal = "£15",
                postage = "£5",
                total  = FormattedField(20.0, "£20")
            )
        )
    }

    /**
     * Only the postage is missing here.
     */
    internal val lambda_5: @Composable () -> Unit = {
        PriceSection(
            viewOrderPricing = ViewOrderPricing(
                subTotalPreDiscount = "£20",
                subTotal = "£15",
                discountDescription = DynamicString("20% off  yours first 3 deliveries"),
                postage = null,
                total  = FormattedField(20.0, "£20")
            )
        )
    }

    /**
     * Both the pre-discount subtotal and the postage are null, and the description is left at its default.
     */
    internal val lambda_6: @Composable () -> Unit = {
        PriceSection(
            viewOrderPricing = ViewOrderPricing(
                subTotalPreDiscount = null,
                subTotal = "£15",
                postage = null,
                total  = FormattedField(20.0, "£20")
            )
        )
    }
}
