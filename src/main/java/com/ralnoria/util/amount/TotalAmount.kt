/*
 * A fixed discount held as a Double. calculate cuts off the fraction, so 4.99 gives 4, and the
 * formatter then shows 4.0.
 */
package com.ralnoria.util.amount

import com.ralnoria.common.hiltStatic
import com.ralnoria.models.FixedAmount

class TotalAmount(private val value: Double) : FixedAmount {
    override fun calculate(): Int = value.toInt()

    override fun toString(): String =
        hiltStatic().providePriceFormatter().formatPrice(calculate().toDouble())
}
