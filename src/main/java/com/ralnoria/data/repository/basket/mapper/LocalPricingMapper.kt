/*
 * Copies pricing data between the cached LocalPricing and DomainPricing field for field in both
 * directions, with no conversion or defaults. Amounts, quantity, currency, frequency, the
 * subscription flag and both reward point counts therefore come back from a round trip exactly as
 * they went in.
 */
package com.ralnoria.data.repository.basket.mapper

import com.ralnoria.data.datasources.basket.model.LocalPricing
import com.ralnoria.data.io.cache.util.CacheMapper
import com.ralnoria.models.DomainPricing

import javax.inject.Inject

class LocalPricingMapper @Inject constructor() : CacheMapper<LocalPricing, DomainPricing> {

    override fun mapFromCache(input: LocalPricing): DomainPricing = DomainPricing(
        amount = input.amount,
        discountedAmount = input.discountedAmount,
        quantity = input.quantity,
        currency = input.currency,
        frequency = input.frequency,
        isSubscription = input.isSubscription,
        rewardPoints = input.rewardPoints,
        rewardPointsWithBonus = input.rewardPointsWithBonus
    )

    /**
     * Mirrors mapFromCache, so a field added to either model must be added in both functions to be
     * carried across.
     */
    override fun mapToCache(input: DomainPricing): LocalPricing = LocalPricing(
        amount = input.amount,
        discountedAmount = input.discountedAmount,
        quantity = input.quantity,
        currency = input.currency,
        frequency = input.frequency,
        isSubscription = input.isSubscription,
        rewardPoints = input.rewardPoints,
        rewardPointsWithBonus = input.rewardPointsWithBonus
    )
}
