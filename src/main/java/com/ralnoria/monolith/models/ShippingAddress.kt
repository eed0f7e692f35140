/*
 * Holds a shipping address whose fourteen string properties are all optional and default to null.
 * The @Json names map each Kotlin property to its snake_case JSON key.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses the companion adapter class instead of reflection, so
 * the keys below must stay in step with those in ShippingAddressJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ShippingAddress(

    @Json(name = "company")
    val company: kotlin.String? = null,

    @Json(name = "full_name")
    val fullName: kotlin.String? = null,

    @Json(name = "first_name")
    val firstName: kotlin.String? = null,

    @Json(name = "last_name")
    val lastName: kotlin.String? = null,

    @Json(name = "door_code")
    val doorCode: kotlin.String? = null,

    @Json(name = "building_number")
    val buildingNumber: kotlin.String? = null,

    @Json(name = "floor")
    val floor: kotlin.String? = null,

    @Json(name = "apartment_number")
    val apartmentNumber: kotlin.String? = null,

    @Json(name = "line1")
    val line1: kotlin.String? = null,

    @Json(name = "line2")
    val line2: kotlin.String? = null,

    @Json(name = "postcode")
    val postcode: kotlin.String? = null,

    @Json(name = "city")
    val city: kotlin.String? = null,

    @Json(name = "phone_number")
    val phoneNumber: kotlin.String? = null,

    @Json(name = "country_code")
    val countryCode: kotlin.String? = null

)
