/*
 * Converts URI values to and from JSON strings for Moshi; URI.create throws on malformed text.
 */
package com.ralnoria.monolith.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI

class URIAdapter {
    @ToJson
    fun toJson(uri: URI): String {
        return uri.toString()
    }

    @FromJson
    fun fromJson(s: String): URI {
        return URI.create(s)
    }
}
