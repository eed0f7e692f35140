package com.ralnoria.monolith.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payload to initiate a micro-payment
 */
@JsonClass(generateAdapter = true)
data class CreateMicroPaymentChargeRequest(

    /* Order identifier for the micro payment */
    @Json(name = "order_id")
    val orderId: Int,

    @Json(name = "kind")
    val kind: Kind,

    /* Payment method */
    @Json(name = "payment_method")
    val paymentMethod: kotlin.String,

) {

    /**
     * Charge kind
     *
     * Values: micro
     */
    @JsonClass(generateAdapter = false)
    enum class Kind(val value: kotlin.String) {
        /**
         * Only "micro" is accepted. Any other kind string fails to decode through Moshi's enum
         * adapter.
         */
        @Json(name = "micro") micro("micro"),
    }
}
