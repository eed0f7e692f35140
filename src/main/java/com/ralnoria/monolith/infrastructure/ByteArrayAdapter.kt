/*
 * Makes Moshi carry a byte array as a JSON string, turning the bytes into text and back with
 * UTF-8.
 */
package com.ralnoria.monolith.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ByteArrayAdapter {
    @ToJson
    fun toJson(value: ByteArray): String {
        return String(value)
    }

    @FromJson
    fun fromJson(value: String): ByteArray {
        return value.toByteArray()
    }
}
