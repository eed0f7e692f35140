/*
 * Maps UUID to and from its JSON string; UUID.fromString throws IllegalArgumentException on
 * malformed text.
 */
package com.ralnoria.appshared.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

class UUIDAdapter {
    @ToJson fun toJson(uuid: UUID): String = uuid.toString()
    @FromJson fun fromJson(s: String): UUID = UUID.fromString(s)
}
