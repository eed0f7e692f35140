/*
 * Holds an order's related resources, each read from its snake_case JSON key. Every field is
 * nullable and defaults to null, so any key missing from the JSON leaves its field null. sku and
 * addonSku share one type.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.ralnoria.data.datasources.monolith.purchasing.model.response.OrderV3RelationshipsShippingOption
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderV3Relationships(
    @Json(name = "product")
    val product: OrderV3RelationshipsProduct? = null,
    @Json(name = "shipping_address")
    val shippingAddress: OrderV3RelationshipsShippingAddress? = null,
    @Json(name = "shipping_option")
    val shippingOption: OrderV3RelationshipsShippingOption? = null,
    @Json(name = "sku")
    val sku: OrderV3RelationshipsSku? = null,
    @Json(name = "addon_sku")
    val addonSku: OrderV3RelationshipsSku? = null,
    @Json(name = "addon_skus")
    val addonSkus: OrderV3RelationshipsAddonSkus? = null
)
