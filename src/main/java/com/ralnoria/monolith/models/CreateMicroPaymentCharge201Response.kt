package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param id ID of the new payment object
 * @param clientSecret The client secret of the new payment object.
 */
@JsonClass(generateAdapter = true)
data class CreateMicroPaymentCharge201Response(

    /* ID of the new payment object */
    @Json(name = "id")
    val id: kotlin.Int,

    /* The client secret of the new payment object. */
    @Json(name = "client_secret")
    val clientSecret: kotlin.String
)
