/*
 * Holds delivery option details for Moshi JSON conversion; every property is nullable and defaults
 * to null, so JSON may omit any of them.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalShippingMethod(
    val name: String? = null,
    val description: String? = null,
    val noteLength: Int? = null,
    val carrierId: Int? = null,
    val shippingCountryId: Int? = null,
    val showPhoneNumberField: Boolean? = null,
    val phoneNumberRequired: Boolean? = null,
    val showGiftCardFields: Boolean? = null
)
