/*
 * Groups shipping details; every field is nullable but has no default, so each must be passed.
 */
package com.ralnoria.presentation.heap

data class HeapShippingOptionAndDate(
    val shippingCountry: String?,
    val shippingDate: String?,
    val shippingOption: String?,
    val shippingOptionPrice: Long?,
    val shippingPostcode: String?
)
