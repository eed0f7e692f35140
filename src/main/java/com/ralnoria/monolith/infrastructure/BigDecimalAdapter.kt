/*
 * Makes Moshi read and write BigDecimal as a JSON string. toPlainString avoids exponents, so 1E+3
 * is written as "1000", and a non-numeric string throws NumberFormatException.
 */
package com.ralnoria.monolith.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalAdapter {
    @ToJson
    fun toJson(value: BigDecimal): String {
        return value.toPlainString()
    }

    @FromJson
    fun fromJson(value: String): BigDecimal {
        return BigDecimal(value)
    }
}
