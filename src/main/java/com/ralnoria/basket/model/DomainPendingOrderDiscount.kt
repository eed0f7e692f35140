/*
 * Describes a discount code on a pending order; only the two id fields may be null.
 */
package com.ralnoria.basket.model

data class DomainPendingOrderDiscount(
    val code: String,
    val codeRedemptionId: Int?,
    val nearestApplicationMessage: String,
    val redeemedOnDeliveryId: Int?,
    val removable: Boolean,
    val campaignDescription: String,
    val referral: Boolean
)
