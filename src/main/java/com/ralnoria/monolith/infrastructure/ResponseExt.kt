package com.ralnoria.monolith.infrastructure

import com.squareup.moshi.Moshi
import retrofit2.Response

/**
 * Parses an error response body to the type T, if possible.
 * If there is no error body, null is returned.
 *
 * @param serializerBuilder: The serializer builder to create a Moshi instance from.
 * @return The deserialized response, or null.
 */
inline fun <reified T> Response<*>.getErrorResponse(
    serializerBuilder: Moshi.Builder = Serializer.moshiBuilder
): T? {
    val moshi = serializerBuilder.build()
    val jsonAdapter = moshi.adapter(T::class.java)

    // string() reads the whole body and can't be reread; malformed JSON makes fromJson throw
    // rather than return null.
    return errorBody()?.string()?.let { response -> jsonAdapter.fromJson(response) }
}
