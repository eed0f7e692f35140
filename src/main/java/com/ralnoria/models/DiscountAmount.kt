/*
 * Discount amount contract with FixedAmount and FractionalAmount type checks plus an integer
 * calculation.
 */
package com.ralnoria.models

interface DiscountAmount {
    fun isFixedAmount(): Boolean {
        return this is FixedAmount
    }

    fun isPercentileAmount(): Boolean {
        return this is FractionalAmount
    }

    fun calculate(): Int
}
