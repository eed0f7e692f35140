/*
 * Formats order pricing into display strings through PriceFormatter. mapFromDomain builds a
 * delivery-level breakdown with a subtotal that excludes postage, an optional struck-through
 * pre-discount subtotal, a postage line and a discount description. mapFromDomainOrder builds a
 * simpler order-level view from the order's price and pre-discount price. In the breakdown,
 * missing, zero or negative amounts format to null instead of a price string.
 */
package com.ralnoria.presentation.orders.models.mapper

import com.ralnoria.R
import com.ralnoria.common.getOrZero
import com.ralnoria.models.DomainOrder
import com.ralnoria.models.DomainOrderPricing
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.orders.models.ViewOrderPricing
import com.ralnoria.presentation.shared.model.DynamicString
import com.ralnoria.presentation.shared.model.FormattedField
import javax.inject.Inject

class ViewOrderPricingMapper @Inject constructor(
    private val priceFormatter: PriceFormatter
) {

    fun mapFromDomain(input: DomainOrderPricing, shippingCountryId: Int?): ViewOrderPricing {
        // Subtotals exclude postage, and missing postage counts as zero. For example, total 30,
        // pre-discount total 40 and postage 5 give a strike price of 35 and a subtotal of 25.
        val (postageStrikePrice, update) = listOf(input.postage ?: 0.0).let {
            val (postage) = it
            val total = input.totalPreDiscount
            // The strike price exists only when a pre-discount total is present and differs from
            // the final total.
            val strikePrice: Double? = if (total != null && total != input.total) {
                total.toDouble() - postage
            } else {
                null
            }
            Pair(
                strikePrice,
                input.total - postage
            )
        }

        // The subtotal row is flagged for display when there is a strike price, a non-empty
        // discount description or any postage value. The formatted total falls back to an empty
        // string when the total is not positive.
        return ViewOrderPricing(
            subTotalPreDiscount = toPriceString(postageStrikePrice, input.currency, shippingCountryId),
            subTotal = toPriceString(update, input.currency, shippingCountryId),
            displaySubTotal = postageStrikePrice != null || !getDiscountDescription(input).isEmpty() || input.postage != null,
            discountDescription = getDiscountDescription(input),
            postage = toPriceString(input.postage, input.currency, shippingCountryId),
            total = FormattedField(original = input.total, formatted = toPriceString(input.total, input.currency, shippingCountryId).orEmpty())
        )
    }

    /**
     * Subtotal and total both use the order price, and the pre-discount price is formatted without
     * the positivity check; no postage or discount fields are filled.
     */
    fun mapFromDomainOrder(input: DomainOrder) = ViewOrderPricing(
        subTotalPreDiscount = priceFormatter.formatPrice(
            price = input.preDiscountPrice.toDouble(),
            currency = input.currency,
            shippingCountryId = input.recipient.shippingCountryId),
        subTotal = priceFormatter.formatPrice(
            price = input.price.toDouble(),
            currency = input.currency,
            shippingCountryId = input.recipient.shippingCountryId
        ),
        total = FormattedField(
            input.price.toDouble(),
            priceFormatter.formatPrice(
                price = input.price.toDouble(),
                currency = input.currency,
                shippingCountryId = input.recipient.shippingCountryId
            )
        )
    )

    /**
     * Pairs the domain's discount text with a resource chosen by whether credit and discount are
     * present.
     */
    private fun getDiscountDescription(input: DomainOrderPricing) =
        DynamicString(
            input.discountDescription,
            when {
                // For example, credited 5 with discount 12 selects the combined resource, while
                // credited 5 with discount 5 matches only the credit branch.
                isCreditPresent(input) && isDiscountPresent(input) -> R.string.sub_price_description_credit_multiorder
                isCreditPresent(input) -> R.string.sub_price_description_credit
                isDiscountPresent(input) -> R.string.sub_price_description_multiorder
                else -> null
            }
        )

    /**
     * A zero postage or price produces null, the same as a missing one.
     */
    private fun toPriceString(value: Double?, currency: String?, shippingCountryId: Int?): String? =
        if (value != null && value > 0.0) {
            priceFormatter.formatPrice(
                price = value,
                currency = currency,
                shippingCountryId = shippingCountryId
            )
        } else {
            null
        }

    private fun isCreditPresent(input: DomainOrderPricing) =
        input.credited.getOrZero() > 0.0

    /**
     * Discount counts as present only when it strictly exceeds the credited amount, with getOrZero
     * applied to both values.
     */
    private fun isDiscountPresent(input: DomainOrderPricing) =
        input.discount.getOrZero() > input.credited.getOrZero()
}
