/*
 * Turns a pending basket order into the checkout view model by formatting its prices, picking the
 * gift card and addon names, and building a one-line delivery subtitle. mapFromDomain reads the
 * order fields and hands the address and first delivery date to getSubtitle, which formats the
 * date through formatDate.
 */
package com.ralnoria.presentation.checkout.basket.model.mapper

import com.ralnoria.basket.model.DomainPendingOrder
import com.ralnoria.basket.model.DomainPendingOrderAddress
import com.ralnoria.models.DomainAddonType
import com.ralnoria.presentation.checkout.basket.model.ViewCheckoutOrder
import com.ralnoria.presentation.common.ViewMapper
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.utils.DateFormatter
import java.time.LocalDate
import javax.inject.Inject

class ViewCheckoutOrderMapper @Inject constructor(
    private val dateFormatter: DateFormatter,
    private val priceFormatter: PriceFormatter
) : ViewMapper<DomainPendingOrder, ViewCheckoutOrder> {

    override fun mapFromDomain(input: DomainPendingOrder): ViewCheckoutOrder =
        with(input) {
            // Picks the first addon of either gift card kind, premium or standard; it is null when
            // there are no addons or none match.
            val giftCard =
                addons?.firstOrNull { it.addonKind == DomainAddonType.PREMIUM_GIFT_CARD || it.addonKind == DomainAddonType.STANDARD_GIFT_CARD }
            // A missing id becomes 0, and a missing price stays null instead of being formatted.
            // The addon name prefers a default addon and falls back to the first vase or pot.
            ViewCheckoutOrder(
                id = id ?: 0,
                giftCardName = giftCard?.name,
                giftMessage = giftMessage,
                giftCardImage = giftCard?.imageUrl,
                giftCardEditable = shippingOption?.giftCardEditable ?: false,
                formattedPrice = totalCostPennies?.let { price -> priceFormatter.formatPriceFromPennies(price, currency) },
                formattedPricePreDiscount = totalCostPreDiscountPennies?.let { price -> priceFormatter.formatPriceFromPennies(price, currency) },
                skuName = sku?.name,
                addonName = addons?.firstOrNull { it.isDefault }?.name ?: addons?.firstOrNull { it.isVaseOrPot }?.name,
                subtitle = getSubtitle(shippingAddress, firstDelivery),
                skuImage = skuMedia?.firstOrNull()?.url,
                skuPrice = sku?.price,
                currency = currency
            )
        }

    private fun getSubtitle(
        address: DomainPendingOrderAddress?,
        date: LocalDate?
    ): String {
        // Null and empty parts are dropped, so a name "A" and city "B" with nothing else give "A,
        // B".
        val subtitles = listOfNotNull(
            address?.name,
            formatDate(date),
            address?.company,
            address?.line1,
            address?.line2,
            address?.city,
            address?.postcode
        ).filter { !it.isNullOrEmpty() }
        return subtitles.joinToString(", ")
    }

    /**
     * Any Throwable from the formatter yields null, so a bad date is left out of the subtitle
     * instead of failing the mapping.
     */
    private fun formatDate(date: LocalDate?) = try {
        date?.let {
            dateFormatter.formatToDayMonth(it)
        }
    } catch (_: Throwable) {
        null
    }
}
