/*
 * Holds one delivery's display data: a raw date, two preformatted date strings, and optional
 * tracking, SKU and pricing details.
 */
package com.ralnoria.presentation.orders.models

import com.ralnoria.models.DomainSkuAttributes
import java.util.Date

data class ViewDelivery(
    val id: Int,
    val date: Date? = null,
    val dateFormattedMain: String,
    val dateFormattedDeliveryRow: String,
    val isEditable: Boolean = false,
    val trackId: String? = null,
    val skuAttributes: DomainSkuAttributes? = null,
    val orderPricing: ViewOrderPricing? = null,
)
