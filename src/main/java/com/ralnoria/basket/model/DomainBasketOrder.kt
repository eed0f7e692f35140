/*
 * Carries one basket order as an immutable value; every property has a default, so an order can be
 * built with no arguments and then changed through copy.
 */
package com.ralnoria.basket.model

import com.ralnoria.models.DomainAddonType
import com.ralnoria.models.DomainProduct
import com.ralnoria.models.DomainRecipient
import com.ralnoria.models.DomainShippingOption
import java.util.Date

/**
 * Optional parts such as orderId, product and deliveryDate start as null and amounts start at 0.0;
 * generated equality compares all eighteen properties.
 */
data class DomainBasketOrder(
    val localId: String = "",
    val orderId: Int? = null,
    val product: DomainProduct? = null,
    val addons: Map<DomainAddonType, DomainProduct> = emptyMap(),
    val duration: Int = 0,
    val lilyFree: Boolean = false,
    val frequency: Int? = null,
    val recipient: DomainRecipient = DomainRecipient(),
    val deliveryDate: Date? = null,
    val shippingOption: DomainShippingOption? = null,
    val shippingNote: String? = null,
    val giftMessage: String? = null,
    val price: Double = 0.0,
    val discountAmount: Double = 0.0,
    val token: String? = null,
    val destroy: Boolean = false,
    val isRemoteOrder: Boolean = false,
    val wasDeliveryDateUpdated: Boolean = false
)
