/*
 * Identifies one linked code by its id and a type that must read codes. Both fields are required.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class PurchaseV3RelationshipsCodeData (

    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "type")
    val type: PurchaseV3RelationshipsCodeData.Type

) {

    /**
     * Values: codes
     */

    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String){

        /**
         * Any other type string fails to parse into this enum.
         */
        @Json(name = "codes")
        codes("codes");

    }

}
