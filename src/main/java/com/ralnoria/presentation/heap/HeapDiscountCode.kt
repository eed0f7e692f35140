/*
 * Optional discount-code fields for a tracking event, each defaulting to null.
 */
package com.ralnoria.presentation.heap

data class HeapDiscountCode(
    val discountCode: String? = null,
    val discountCodeType: String? = null,
    val discountCodeApplication: String? = null,
    val discountCodeDetail: String? = null
)
