/*
 * Holds one product's deliverability entry: a required id and in_stock flag, plus a cut-off string
 * that may be null.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveProductsDeliverability200ResponseDataInner (
    @Json(name = "id")
    val id: Int,

    @Json(name = "in_stock")
    val inStock: Boolean,

    @Json(name = "latest_shipping_option_cut_off")
    val latestShippingOptionCutOff: kotlin.String?
)
