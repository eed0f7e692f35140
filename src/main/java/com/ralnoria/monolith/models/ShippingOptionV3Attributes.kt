/*
 * Holds the attributes of a shipping option as decoded by a Moshi-generated adapter. The price
 * comes both as a display string and as an integer count of pennies with a separate currency code.
 * The boolean flags control gift card and phone number fields.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only deliveryPill is nullable. Every other property is non-null with no default, so the
 * generated adapter rejects JSON where any of them is null or absent.
 */
@JsonClass(generateAdapter = true)
data class ShippingOptionV3Attributes(
    @Json(name = "collection_id")
    val collectionId: Int,
    @Json(name = "shipping_method_id")
    val shippingMethodId: Int,
    @Json(name = "price")
    val price: String,
    @Json(name = "price_pennies")
    val pricePennies: Int,
    @Json(name = "price_currency")
    val priceCurrency: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "note_length")
    val noteLength: Int,
    @Json(name = "method_name")
    val methodName: String,
    @Json(name = "delivery_pill")
    val deliveryPill: String?,
    @Json(name = "gift_card_editable")
    val giftCardEditable: Boolean,
    @Json(name = "phone_number_required")
    val phoneNumberRequired: Boolean,
    @Json(name = "show_gift_card_fields")
    val showGiftCardFields: Boolean,
    @Json(name = "show_phone_number_field")
    val showPhoneNumberField: Boolean,
)
