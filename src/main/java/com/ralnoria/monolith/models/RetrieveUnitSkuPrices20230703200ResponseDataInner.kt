/*
 * Pairs a required integer id with its required price object, read from the "id" and "price" keys.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RetrieveUnitSkuPrices20230703200ResponseDataInner (

    @Json(name = "id")
    val id: kotlin.Int,

    @Json(name = "price")
    val price: RetrieveUnitSkuPrices20230703200ResponseDataInnerPrice

)
