/*
 * Copies pricing fields field for field between DomainPricing and the legacy Pricing model, in
 * both directions.
 */
package com.ralnoria.presentation.basket.mapper

import com.ralnoria.model.Pricing
import com.ralnoria.models.DomainPricing
import com.ralnoria.presentation.ViewMapper
import javax.inject.Inject

class LegacyPricingMapper @Inject constructor() : ViewMapper<DomainPricing, Pricing> {

    /**
     * The arguments are positional, so their order must match the Pricing constructor's parameter
     * order.
     */
    override fun mapFromDomain(input: DomainPricing) =
        Pricing(
            input.amount,
            input.discountedAmount,
            input.quantity,
            input.currency,
            input.frequency,
            input.isSubscription,
            input.rewardPoints,
            input.rewardPointsWithBonus
        )

    override fun mapToDomain(input: Pricing) =
        DomainPricing(
            amount = input.amount.toDouble(),
            discountedAmount = input.discountedAmount,
            quantity = input.quantity!!,
            currency = input.currency,
            frequency = input.frequency,
            isSubscription = input.isSubscription,
            rewardPoints = input.rewardPoints,
            rewardPointsWithBonus = input.rewardPointsWithBonus
        )
}
