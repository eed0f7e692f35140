/*
 * Holds one SKU recommendation entry: an experiment name and weight, a list of integer SKU ids and
 * a variant number, all optional and null by default.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveSegments200ResponseDataAttributesSkuRecommendationsInner(

    @Json(name = "experiment_name")
    val experimentName: kotlin.String? = null,

    @Json(name = "experiment_weight")
    val experimentWeight: java.math.BigDecimal? = null,

    @Json(name = "sku_ids")
    val skuIds: kotlin.collections.List<kotlin.Int>? = null,

    @Json(name = "variant")
    val variant: kotlin.Int? = null

)
