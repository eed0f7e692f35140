package com.ralnoria.presentation.common

import androidx.compose.runtime.Composable
import com.ralnoria.presentation.orders.models.ViewOrderPricing
import com.ralnoria.presentation.shared.model.DynamicString
import com.ralnoria.presentation.shared.model.FormattedField

object ComposableSingletonsPriceSectionKt {

    /**
     * The amounts agree: current £15 plus saved £5 gives the paid £20, which also matches the
     * total of 20.0 shown as "£20".
     */
    internal val lambda_1: @Composable () -> Unit = {
        PriceSection(
            viewOrderPricing = ViewOrderPricing(
                paidAmount = "£20",
                currentAmount = "£15",
                description = DynamicString("20% off  yours first 3 deliveries"),
                savedAmount = "£5",
                total  = FormattedField(20.0, "£20")
            )
        )
    }

    /**
     * The text is null, so the description comes from the string resource rather than a literal.
     */
    internal val lambda_2: @Composable () -> Unit = {
        PriceSection(
            viewOrderPricing = ViewOrderPricing(
                paidAmount = "£20",
                currentAmount = "£15",
                description = DynamicString(null, R.string.sub_price_description_credit_multiorder),
                savedAmount = "£5",
                total  = FormattedField(20.0, "£20")
            )
        )
    }

    /**
     * This description is much longer than the first case's and is built from two joined literals.
     */
    internal val lambda_3: @Composable () -> Unit = {
        PriceSection(
            viewOrderPricing = ViewOrderPricing(
                paidAmount = "£20",
                currentAmount = "£15",
                description = DynamicString("30% off your first delivery, 20% off your second and a free vase on your third," +
                        " and alex is even better than sam"),
                savedAmount = "£5",
                total  = FormattedField(20.0, "£20")
            )
        )
    }

    /**
     * The paid amount is null and the description is left at its default.
     */
    internal val lambda_4: @Composable () -> Unit = {
        PriceSection(
            viewOrderPricing = ViewOrderPricing(
                paidAmount = null,
                currentAmount = "£15",
                savedAmount = "£5",
                total  = FormattedField(20.0, "£20")
            )
        )
    }

    /**
     * Only the saved amount is missing here.
     */
    internal val lambda_5: @Composable () -> Unit = {
        PriceSection(
            viewOrderPricing = ViewOrderPricing(
                paidAmount = "£20",
                currentAmount = "£15",
                description = DynamicString("20% off  yours first 3 deliveries"),
                savedAmount = null,
                total  = FormattedField(20.0, "£20")
            )
        )
    }

    /**
     * Both the paid and saved amounts are null, and the description is left at its default.
     */
    internal val lambda_6: @Composable () -> Unit = {
        PriceSection(
            viewOrderPricing = ViewOrderPricing(
                paidAmount = null,
                currentAmount = "£15",
                savedAmount = null,
                total  = FormattedField(20.0, "£20")
            )
        )
    }
}
