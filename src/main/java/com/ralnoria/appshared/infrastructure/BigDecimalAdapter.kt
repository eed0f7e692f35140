/*
 * Moshi adapter that writes BigDecimal in plain notation, so 1E+3 becomes "1000", and parses such
 * strings back.
 */
package com.ralnoria.appshared.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalAdapter {
    @ToJson fun toJson(value: BigDecimal): String = value.toPlainString()

    @FromJson fun fromJson(value: String): BigDecimal = BigDecimal(value)
}
