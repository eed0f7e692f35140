/*
 * A fixed discount given in pennies, turned into a price to calculate and show it.
 */
package com.ralnoria.util.amount

import com.ralnoria.common.hiltStatic
import com.ralnoria.models.FixedAmount
import com.ralnoria.utils.toPriceFromPennies

class PenniesAmount(private val value: Int) : FixedAmount {
    /**
     * The result of toPriceFromPennies is cut to an Int, so any fraction is dropped.
     */
    override fun calculate(): Int = toPriceFromPennies(value).toInt()

    override fun toString(): String =
        hiltStatic().providePriceFormatter().formatPrice(calculate().toDouble())
}
