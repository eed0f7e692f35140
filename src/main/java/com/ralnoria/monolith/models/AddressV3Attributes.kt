/*
 * Holds the fields of one address, each mapped by @Json to its snake_case key. Every property is
 * nullable, so a missing or null key yields null rather than an error. Only shippingCountryId is
 * numeric; the rest are strings, building and apartment numbers included.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressV3Attributes (
   @Json(name = "line1")
   val line1: String?,
   @Json(name = "line2")
   val line2: String?,
   @Json(name = "postcode")
   val postcode: String?,
   @Json(name = "city")
   val city: String?,
   @Json(name = "country")
   val country: String?,
   @Json(name = "name")
   val name: String?,
   @Json(name = "company")
   val company: String?,
   @Json(name = "postcode_anywhere_uid")
   val postcodeAnywhereUid: String?,
   @Json(name = "email")
   val email: String?,
   @Json(name = "shipping_country_id")
   val shippingCountryId: Int?,
   @Json(name = "phone_number")
   val phoneNumber: String?,
   @Json(name = "door_code")
   val doorCode: String?,
   @Json(name = "building_number")
   val buildingNumber: String?,
   @Json(name = "floor")
   val floor: String?,
   @Json(name = "apartment_number")
   val apartmentNumber: String?
)
