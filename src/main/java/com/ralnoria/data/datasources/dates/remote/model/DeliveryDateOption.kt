/*
 * Holds one delivery option read from JSON, with each property tied to a snake_case key by @Json.
 * Every property is nullable and defaults to null, so a missing key yields null rather than an
 * error, and an option may nest another for subsequent deliveries.
 */
package com.ralnoria.data.datasources.dates.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up DeliveryDateOptionJsonAdapter for this class instead
 * of building one by reflection.
 */
@JsonClass(generateAdapter = true)
data class DeliveryDateOption(
	@Json(name="currency") val currency: String? = null,
	@Json(name="cutoff") val cutoff: String? = null,
	@Json(name="delivery_pill") val deliveryPill: String? = null,
	@Json(name="gift_card_editable") val giftCardEditable: Boolean? = null,
	@Json(name="has_slots") val hasSlots: Boolean? = null,
	@Json(name="message") val message: String? = null,
	@Json(name="name") val name: String? = null,
	@Json(name="note_length") val noteLength: Int? = null,
	@Json(name="phone_number_required") val phoneNumberRequired: Boolean? = null,
	@Json(name="price") val price: Int? = null,
	@Json(name="shipping_option_id") val shippingOptionId: Int? = null,
	@Json(name="show_gift_card_fields") val showGiftCardFields: Boolean? = null,
	@Json(name="show_phone_number_field") val showPhoneNumberField: Boolean? = null,
	@Json(name="subsequent_deliveries_option") val subsequentDeliveryOption: DeliveryDateOption? = null
)
