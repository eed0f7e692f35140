/*
 * Holds a discount code, its amount, an optional currency and a combinability flag.
 */
package com.ralnoria.models

data class DiscountInformation(
    val code: String,
    val amount: DiscountAmount,
    val currency: String?,
    val isCombinable: Boolean = false
)
