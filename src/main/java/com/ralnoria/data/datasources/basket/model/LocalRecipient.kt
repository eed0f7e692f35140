/*
 * Holds a recipient's name, address, birthday, phone and entrance details for JSON conversion
 * through Moshi. Only shippingCountryId and countryCode are non-null, so every other field may be
 * null.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalRecipient(
    val name: String?,
    val company: String?,
    val address1: String?,
    val address2: String?,
    val city: String?,
    val postcode: String?,
    val postcodeAnywhereId: String?,
    val birthday: Long?,
    val shippingCountryId: Int,
    val countryCode: String,
    val phoneNumber: String?,
    val building: String?,
    val doorCode: String?,
    val floorNumber: String?,
    val doorNumber: String?
)
