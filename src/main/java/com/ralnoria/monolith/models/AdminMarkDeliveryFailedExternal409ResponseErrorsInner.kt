/*
 * Models one error entry as five optional JSON fields that default to null when absent; status and
 * secondary_code each accept only a single enum constant.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminMarkDeliveryFailedExternal409ResponseErrorsInner (

    @Json(name = "code")
    val code: kotlin.String? = null,

    @Json(name = "title")
    val title: kotlin.String? = null,

    @Json(name = "detail")
    val detail: kotlin.String? = null,

    @Json(name = "status")
    val status: Status? = null,

    @Json(name = "secondary_code")
    val secondaryCode: SecondaryCode? = null

) {

    /**
     * Values: _409
     */
    @JsonClass(
        generateAdapter = false
    )

    /**
     * The wire name is "409" and value keeps the same code as an Int; it is the only constant, so
     * no other status can be held.
     */
    enum class Status(val value: kotlin.Int) {
    
        @Json(name = "409") _409(409)
        
    }

    /**
     * Values: conflict
     */
    @JsonClass(
        generateAdapter = false
    )

    /**
     * Like Status, this has one constant, whose wire name and value are both "conflict".
     */
    enum class SecondaryCode(val value: kotlin.String) {
    
        @Json(name = "conflict") conflict("conflict")
        
    }

}
