/*
 * Converts UUID values to and from JSON strings for Moshi; UUID.fromString throws on malformed
 * text.
 */
package com.ralnoria.monolith.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

class UUIDAdapter {
    @ToJson
    fun toJson(uuid: UUID): String {
        return uuid.toString()
    }

    @FromJson
    fun fromJson(s: String): UUID {
        return UUID.fromString(s)
    }
}
