/*
 * Turns a domain loyalty reward into its display model, handing the balance to the injected price
 * formatter and the expiry date to the injected date formatter.
 */
package com.ralnoria.presentation.loyalty.model.mapper

import com.ralnoria.loyalty.model.LoyaltyReward
import com.ralnoria.presentation.common.price.PriceFormatter
import com.ralnoria.presentation.loyalty.model.ViewLoyaltyReward
import com.ralnoria.utils.DateFormatter
import javax.inject.Inject

class ViewLoyaltyRewardMapper @Inject constructor(
    private val dateFormatter: DateFormatter,
    private val priceFormatter: PriceFormatter
) {
    /**
     * The same available balance fills both the numeric field and its formatted string, so the two
     * always agree.
     */
    fun mapFromDomain(input: LoyaltyReward): ViewLoyaltyReward = ViewLoyaltyReward(
        balance = input.availableBalance,
        balanceString = priceFormatter.formatPrice(input.availableBalance),
        code = input.code,
        expiryDate = dateFormatter.formatToDayMonthYearSlash(input.expiresOn)
    )
}
