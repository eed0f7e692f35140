/*
 * Request body naming a subscription and a prepayment package by integer id, both required with no
 * defaults.
 */
package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePrepaymentChargeRequest (

    @Json(name = "subscription_id")
    val subscriptionId: kotlin.Int,
    @Json(name = "prepayment_package_id")
    val prepaymentPackageId: kotlin.Int

)
