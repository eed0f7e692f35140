/*
 * Moshi adapter that writes bytes as a UTF-8 string and reads them back with the same charset.
 */
package com.ralnoria.appshared.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ByteArrayAdapter {
    @ToJson fun toJson(value: ByteArray): String = String(value)

    @FromJson fun fromJson(value: String): ByteArray = value.toByteArray()
}
