/*
 * Holds one delivery record as Moshi reads and writes it in JSON. Each @Json name maps a
 * snake_case key onto a camelCase property. Every property is nullable and defaults to null, so a
 * key missing from the payload decodes to null instead of failing. Timestamps, dates and deadlines
 * stay raw strings, and nothing here parses them.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds this class's adapter at compile time, so decoding it needs no
 * reflection at runtime.
 */
@JsonClass(generateAdapter = true)
data class Delivery(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "order_type") val orderType: String? = null,
    @Json(name = "order_id") val orderId: Int? = null,
    @Json(name = "carrier_service_code") val carrierServiceCode: String? = null,
    @Json(name = "delivery_on") val deliveryOn: String? = null,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "updated_at") val updatedAt: String? = null,
    @Json(name = "locked_at") val lockedAt: String? = null,
    @Json(name = "carrier_identifier") val carrierIdentifier: String? = null,
    @Json(name = "carrier_name") val carrierName: String? = null,
    @Json(name = "tracking_number") val trackingNumber: String? = null,
    @Json(name = "delivery_time_from") val deliveryTimeFrom: String? = null,
    @Json(name = "delivery_time_to") val deliveryTimeTo: String? = null,
    @Json(name = "shipping_label_url") val shippingLabelUrl: String? = null,
    @Json(name = "shipping_items") val shippingItems: List<ShippingItem>? = null,
    @Json(name = "shipping_address") val shippingAddress: ShippingAddress? = null,
    @Json(name = "shipping_method_name") val shippingMethodName: String? = null,
    @Json(name = "release_deadline") val releaseDeadline: String? = null,
    @Json(name = "fulfilment_deadline") val fulfilmentDeadline: String? = null,
    @Json(name = "delivery_type") val deliveryType: String? = null,
    @Json(name = "user_id") val userId: Int? = null,
    @Json(name = "shipping_note") val shippingNote: String? = null,
    @Json(name = "contact_email") val contactEmail: String? = null,
    @Json(name = "external_references") val externalReferences: List<String>? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "in_house") val inHouse: Boolean? = null,
    @Json(name = "brand_identifier") val brandIdentifier: BrandIdentifier? = null,
    @Json(name = "card_header") val cardHeader: String? = null,
    @Json(name = "greeting_card_url") val greetingCardUrl: String? = null,
    @Json(name = "resend_of_delivery_id") val resendOfDeliveryId: Int? = null
) {
    // Without a generated adapter, Moshi's built-in enum handling matches the JSON string to a
    // constant by its @Json name. A string that matches no constant makes decoding throw
    // JsonDataException.
    @JsonClass(generateAdapter = false)
    enum class BrandIdentifier(val value: String) {
        /**
         * value repeats the wire name, so callers can get the same string without going through
         * Moshi.
         */
        @Json(name = "bloom_and_wild") bloom_and_wild("bloom_and_wild"),
        @Json(name = "bloomon") bloomon("bloomon")
    }
}
