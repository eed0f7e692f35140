/*
 * Serializable delivery record where only id is required; every other field defaults to null,
 * false or zero.
 */
package com.ralnoria.models

import java.io.Serializable
import java.util.Date

/**
 * As a data class, two deliveries with equal fields compare equal and can be copied with single
 * changes.
 */
data class DomainDelivery(
    val id: Int,
    val date: Date? = null,
    val isEditable: Boolean = false,
    val isActive: Boolean = false,
    val state: DeliveryState? = null,
    val stateDrawable: Int = 0,
    val giftCardImageUrl: String? = null,
    val giftMessage: String? = null,
    val shippingOption: DomainShippingOption? = null,
    val trackId: String? = null,
    val skuAttributes: DomainSkuAttributes? = null,
    val domainOrderPricing: DomainOrderPricing? = null
) : Serializable
