/*
 * Moshi helpers that decode JSON into a reified type and, optionally, map it with an ApiMapper.
 * When no Moshi is passed, the mapping helpers build a fresh default one; any exception is logged
 * and turned into null.
 */
package com.ralnoria.data.io.network.parsing

import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.data.io.network.error.model.ApiError
import com.ralnoria.data.io.network.error.model.DefaultApiErrorData
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.json.JSONObject
import timber.log.Timber

inline fun <reified T> Moshi.parse(jsonObject: JSONObject): T? {
    // The JSONObject is printed back to a string and then decoded again.
    return adapter(T::class.java).fromJson(jsonObject.toString())
}

inline fun <reified T> Moshi.parse(json: String): T? {
    return adapter(T::class.java).fromJson(json)
}


/**
 * A null json, a null decode result or any thrown error each yield null.
 */
inline fun <reified T, R> parseAndMap(json: String?, mapper: ApiMapper<T, R>, moshi: Moshi? = null): R? {
    val mshi = moshi ?: Moshi.Builder().build()
    val parsed: R? = json?.let {
        runCatching {
            mshi.adapter(T::class.java).fromJson(json)?.run(mapper::mapFromApi)
        }.onFailure { Timber.e(it, "Error parsing and mapping json") }
            .getOrNull()
    }
    return parsed
}

inline fun <reified T : DefaultApiErrorData, R> parseAndMapError(
    json: String?,
    mapper: ApiMapper<ApiError<T>, R>,
    moshi: Moshi? = null
): R? {
    val mshi = moshi ?: Moshi.Builder().build()
    // Builds the ApiError<T> type at runtime so the adapter keeps T, which a plain class literal
    // cannot carry.
    val type = Types.newParameterizedType(ApiError::class.java, T::class.java)
    val adapter = mshi.adapter<ApiError<T>>(type)

    val parsed: R? = json?.let {
        runCatching {
            adapter.fromJson(json)?.run(mapper::mapFromApi)
        }.onFailure { Timber.e(it, "Error parsing and mapping json") }
            .getOrNull()
    }
    return parsed
}
