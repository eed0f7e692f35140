/*
 * Payment intent record holding an id, client secret and status, none nullable.
 */
package com.ralnoria.payment_method.model

data class StripePaymentIntent(
    val id: Int,
    val clientSecret: String,
    val status: String
)
