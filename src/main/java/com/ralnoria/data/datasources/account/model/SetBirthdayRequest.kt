/*
 * Request body of the form {"customer_profile":{"date_of_birth":...}}, where a missing member at
 * either level defaults to null.
 */
package com.ralnoria.data.datasources.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetBirthdayRequest(
    @Json(name = "customer_profile") val customerProfile: CustomerProfile? = null
) {
    @JsonClass(generateAdapter = true)
    data class CustomerProfile(
        @Json(name = "date_of_birth") val dateOfBirth: String? = null
    )
}
