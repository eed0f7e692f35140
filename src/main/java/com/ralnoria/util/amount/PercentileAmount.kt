/*
 * A percentage discount. calculate cuts off the fraction, so 12.9 gives 12, which prints as "12%".
 */
package com.ralnoria.util.amount

import com.ralnoria.models.FractionalAmount

class PercentileAmount(private val value: Double) : FractionalAmount {
    override fun calculate(): Int = value.toInt()

    override fun toString(): String =
        String.format("%d%%", calculate())
}
