/*
 * Parses a Retrofit response's error body into T with a Moshi built from the given builder on
 * every call, returning null when there is no error body.
 */
package com.ralnoria.appshared.infrastructure

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import retrofit2.Response

@Throws(JsonDataException::class, IOException::class)
inline fun <reified T : Any> Response<*>.getErrorResponse(serializerBuilder: Moshi.Builder = Serializer.moshiBuilder): T? {
    val moshi = serializerBuilder.build()
    val jsonAdapter = moshi.adapter(T::class.java)

    return errorBody()?.string()?.let { jsonAdapter.fromJson(it) }
}
