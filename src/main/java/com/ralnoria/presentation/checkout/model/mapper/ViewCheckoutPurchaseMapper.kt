/*
 * Turns a domain PurchaseState into the ViewCheckoutPurchase shown at checkout. The discount code
 * and gift vouchers each go through ViewDiscountMapper, and the original and total prices are
 * formatted from pennies in the purchase's own currency by PriceFormatter. Optional domain values
 * stay null in the view model rather than getting defaults.
 */
package com.ralnoria.presentation.checkout.model.mapper

import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.mapper.ViewDiscountMapper
import com.ralnoria.presentation.checkout.model.ViewCheckoutPurchase
import com.ralnoria.presentation.common.ViewMapper
import com.ralnoria.presentation.common.price.PriceFormatter

import javax.inject.Inject

class ViewCheckoutPurchaseMapper @Inject constructor(
    private val viewDiscountMapper: ViewDiscountMapper,
    private val priceFormatter: PriceFormatter
) : ViewMapper<PurchaseState, ViewCheckoutPurchase> {
    /**
     * isFree is true only when totalPrice is exactly 0. A null totalPrice gives false, together
     * with a null formattedPrice and a null amount.
     */
    override fun mapFromDomain(input: PurchaseState): ViewCheckoutPurchase = ViewCheckoutPurchase(
        id = input.id,
        orders = input.orders,
        discountApplied = input.code?.let(viewDiscountMapper::mapFromDomain),
        vouchersApplied = input.giftVouchers.map(viewDiscountMapper::mapFromDomain),
        totalLoyaltyPoints = input.totalLoyaltyPoints,
        formattedPricePreDiscount = input.originalPrice?.let {
            priceFormatter.formatPriceFromPennies(it, input.currency)
        },
        formattedPrice = input.totalPrice?.let {
            priceFormatter.formatPriceFromPennies(it, input.currency)
        },
        useCredit = input.useCredit,
        isFree = input.totalPrice == 0,
        amount = input.totalPrice,
        currency = input.currency
    )
}
