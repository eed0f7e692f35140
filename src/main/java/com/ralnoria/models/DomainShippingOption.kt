package com.ralnoria.models

import java.io.Serializable

/**
 * Holds info about an available shipping option.
 */
data class DomainShippingOption(
    val id: Int? = null,
    val price: Double? = null,
    val collectionId: Number? = null,
    val shippingMethodId: Number? = null,
    val countryCode: String? = null,
    val isEmail: Boolean = false,
    val originalShippingOptionId: Int? = null,
    val shippingMethod: DomainShippingMethod? = null
) : Serializable
