/*
 * Groups an order's price lines as display strings; every field has a default except total, a
 * FormattedField of Double and String.
 */
package com.ralnoria.presentation.orders.models

import com.ralnoria.presentation.shared.model.DynamicString
import com.ralnoria.presentation.shared.model.FormattedField

data class ViewOrderPricing(
    val subTotalPreDiscount: String? = null,
    val subTotal: String? = null,
    val displaySubTotal: Boolean = true,
    val discountDescription: DynamicString = DynamicString(),
    val postage: String? = null,
    val total: FormattedField<Double, String>
)
