/*
 * Maps URI to and from its JSON string; URI.create throws on a malformed string.
 */
package com.ralnoria.appshared.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI

class URIAdapter {
    @ToJson fun toJson(uri: URI): String = uri.toString()
    @FromJson fun fromJson(s: String): URI = URI.create(s)
}
