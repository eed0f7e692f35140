/*
 * Models the links block of a deliveries listing response for Moshi, with every property nullable
 * and null by default so any key may be absent. next and prev are typed as single-constant enums,
 * not free strings.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminListDeliveries200ResponseLinks (

    @Json(name = "href")
    val href: kotlin.String? = null,

    @Json(name = "first")
    val first: kotlin.String? = null,

    @Json(name = "last")
    val last: kotlin.String? = null,

    @Json(name = "next")
    val next: AdminListDeliveries200ResponseLinks.Next? = null,

    @Json(name = "prev")
    val prev: AdminListDeliveries200ResponseLinks.Prev? = null

) 
{

    /**
     * Values: string
     */
    @JsonClass(generateAdapter = false)
    enum class Next(val value: kotlin.String){

        /**
         * Only the JSON value "string" maps to this constant, and Moshi's standard enum adapter
         * rejects any other value for next; Prev below follows the same rule.
         */
        @Json(name = "string")
        string("string");
    }

    /**
     * Values: string
     */
    @JsonClass(generateAdapter = false)
    enum class Prev(val value: kotlin.String){

        @Json(name = "string")
        string("string");
    }

}
