/*
 * Payment method kinds, stored by Moshi's built-in enum adapter under their constant names.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class LocalPaymentMethodType {
    CARD, PAYPAL, BANCONTACT, IDEAL, GOOGLE_PAY
}
