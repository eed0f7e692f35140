/*
 * Turns domain discount sources into display-ready ViewDiscount values, formatting money and dates
 * with the injected formatters and building the credit text from a string resource; the overloads
 * share no state.
 */
package com.ralnoria.presentation.checkout.basket.paymentSheet.model.mapper

import android.content.Context

import com.ralnoria.basket.model.DomainCode
import com.ralnoria.basket.model.GiftVoucher
import com.ralnoria.loyalty.model.LoyaltyReward
import com.ralnoria.presentation.checkout.R
import com.ralnoria.presentation.checkout.basket.paymentSheet.model.ViewDiscount
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.utils.DateFormatter

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class ViewDiscountMapper @Inject constructor(
    private val dateFormatter: DateFormatter,
    @ApplicationContext private val context: Context,
    private val priceFormatter: PriceFormatter,
) {
    /**
     * Throws IllegalArgumentException when the campaign description is null, so a code without one
     * is never mapped.
     */
    fun mapFromDomain(input: DomainCode) = ViewDiscount.Coded.DiscountCode(
        input.code,
        requireNotNull(input.campaignDescription) { "Campaign description cannot be null" }
    )

    /**
     * The voucher's description slot carries the formatted balance rather than descriptive text,
     * and loyalty rewards below end up in the same shape.
     */
    fun mapFromDomain(input: GiftVoucher) = ViewDiscount.Coded.Voucher(
        input.code,
        priceFormatter.formatPrice(input.balance),
        dateFormatter.formatToDayMonthYearSlash(input.expiryDate),
    )

    fun mapFromDomain(input: LoyaltyReward) = ViewDiscount.Coded.Voucher(
        input.code,
        priceFormatter.formatPrice(input.availableBalance),
        dateFormatter.formatToDayMonthYearSlash(input.expiresOn),
    )

    /**
     * Credit of zero or below maps to null, so no credit entry is built; for 5f the formatted
     * price becomes both the amount and the argument of the description string.
     */
    fun mapFromDomain(input: Float) = input
        .takeIf { it > 0 }
        ?.let { priceFormatter.formatPrice(it.toDouble()) }
        ?.let {
            ViewDiscount.Credit(
                it,
                description = context.getString(
                    R.string.checkout_discount_sheet_mapper_credit_description,
                    it,
                )
            )
        }
}
