/*
 * Builds one discount type from optional inputs, checked in a fixed order of priority.
 */
package com.ralnoria.util.amount

import com.ralnoria.models.DiscountAmount

/**
 * Percentage comes first, then pennies, then amount. For example, percentage 10.0 with amount 5.0
 * gives PercentileAmount(10.0). If every input is null, zero or negative, the result is
 * TotalAmount(0.0).
 */
fun getDiscountAmount(percentage: Double? = null, amount: Double? = null, amountInPennies: Int? = null): DiscountAmount =
    when {
        ((percentage ?: 0.0) > 0.0) -> PercentileAmount(percentage ?: 0.0)
        ((amountInPennies ?: 0) > 0) -> PenniesAmount(amountInPennies ?: 0)
        ((amount ?: 0.0) > 0.0) -> TotalAmount(amount ?: 0.0)
        else -> TotalAmount(0.0)
    }
