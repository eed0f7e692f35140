/*
 * Models one SKU entry of the undated request as an id and a Type. Its Type also accepts 26x and
 * 52x bundles, beyond the constants of the dated entry.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * SKU for which to fetch the price
 */


@JsonClass(generateAdapter = true)
data class RetrieveUnitSkuPricesRequestSkusInner(

    @Json(name = "id")
    val id: Int,

    @Json(name = "type")
    val type: Type,
) {
    /**
     * Values: one_off,_3x_bundle,_6x_bundle,_12x_bundle,_26x_bundle,_52x_bundle,subscription
     */

    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String) {
        @Json(name = "one_off") one_off("one_off"),
        @Json(name = "3x_bundle") _3x_bundle("3x_bundle"),
        @Json(name = "6x_bundle") _6x_bundle("6x_bundle"),
        @Json(name = "12x_bundle") _12x_bundle("12x_bundle"),
        /**
         * Only this Type has these two constants, so "26x_bundle" or "52x_bundle" fails to read
         * through the dated request's adapter.
         */
        @Json(name = "26x_bundle") _26x_bundle("26x_bundle"),
        @Json(name = "52x_bundle") _52x_bundle("52x_bundle"),
        @Json(name = "subscription") subscription("subscription"),
    }
}
