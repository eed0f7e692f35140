/*
 * Carries an order's price totals; only total is required, and the other amounts and currency
 * default to null.
 */
package com.ralnoria.models

import java.io.Serializable

data class DomainOrderPricing(
    val totalPreDiscount: Double? = null,
    val total: Double,
    val discount: Double? = null,
    val discountDescription: String? = null,
    val credited: Double? = null,
    val postage: Double? = null,
    val currency: String? = null
) : Serializable
