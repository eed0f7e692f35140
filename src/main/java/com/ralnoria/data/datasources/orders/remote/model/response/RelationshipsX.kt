/*
 * Holds a second relationships object for order responses, with twelve nested relationship entries
 * mapped from snake_case JSON keys.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi builds the adapter from this annotation; a key missing from the JSON yields a fresh
 * default instance of that type, while a key present with JSON null stores null, so callers must
 * still handle null on every property.
 */
@JsonClass(generateAdapter = true)
data class RelationshipsX(
    @Json(name = "bouquet_images")
    val bouquetImages: BouquetImages? = BouquetImages(),
    @Json(name = "carrier")
    val carrier: Carrier? = Carrier(),
    @Json(name = "collection")
    val collection: Collection? = Collection(),
    @Json(name = "default_bouquet")
    val defaultBouquet: DefaultBouquet? = DefaultBouquet(),
    @Json(name = "deliveries")
    val deliveries: Deliveries? = Deliveries(),
    @Json(name = "delivery_schedule")
    val deliverySchedule: DeliverySchedule? = DeliverySchedule(),
    @Json(name = "shipping_address")
    val shippingAddress: ShippingAddressX? = ShippingAddressX(),
    @Json(name = "shipping_country")
    val shippingCountry: ShippingCountry? = ShippingCountry(),
    @Json(name = "shipping_method")
    val shippingMethod: ShippingMethod? = ShippingMethod(),
    @Json(name = "shipping_option")
    val shippingOption: ShippingOptionX? = ShippingOptionX(),
    @Json(name = "shipping_options")
    val shippingOptions: ShippingOptions? = ShippingOptions(),
    @Json(name = "skus")
    val skus: Skus? = Skus()
)
