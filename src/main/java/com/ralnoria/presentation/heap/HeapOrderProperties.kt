/*
 * Holds optional order details; every field is nullable and defaults to null, so callers set only
 * known values.
 */
package com.ralnoria.presentation.heap

data class HeapOrderProperties(
    val orderId: Int? = null,
    val orderBundle: Boolean? = null,
    val orderFrequency: Int? = null,
    val orderDuration: Int? = null,
    val orderType: String? = null,
    val orderAmount: Double? = null,
    val greetingCardPrice: Double? = null,
    val orderCurrency: String? = null,
)
