/*
 * Holds the optional related resources of an order response: product, shipping address, shipping
 * option, one SKU, one add-on SKU and an add-on SKU list, each null when its key is absent.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderV3Relationships (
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
