/*
 * Eight constants that Moshi's built-in enum adapter reads and writes by name; reading an unknown
 * name fails.
 */
package com.ralnoria.data.datasources.basket.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class LocalPendingPurchaseScreen {
    PRODUCTS, VASES_AND_POTS, CUSTOMIZE_SUBSCRIPTION, ADDONS, DELIVERY, RECIPIENT, CARD, BASKET
}
