/*
 * Holds one shipping option, where id and isEmail are required and the other six properties,
 * including the nested method, may be null.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalShippingOption(
        val id: Int,
        val price: Double?,
        val collectionId: Double?,
        val shippingMethodId: Double?,
        val countryCode: String?,
        val isEmail: Boolean,
        val originalShippingOptionId: Int?,
        val shippingMethod: LocalShippingMethod?,
)
