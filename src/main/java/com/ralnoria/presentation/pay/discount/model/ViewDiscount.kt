/*
 * Holds a discount's amount and code as plain strings, with the type set to CODE unless another is
 * given.
 */
package com.ralnoria.presentation.pay.discount.model

data class ViewDiscount(val amount: String, val code: String, val type: DiscountType = DiscountType.CODE)
