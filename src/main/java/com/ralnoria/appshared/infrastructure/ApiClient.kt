/*
 * Turns one base URL into Retrofit services. The URL is normalised at construction, and a
 * Retrofit.Builder with the converters is made once, on first use. Every createService call builds
 * a new OkHttpClient from the shared builder.
 */
package com.ralnoria.appshared.infrastructure

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the app-shared services on one Retrofit setup. The base URL gets a trailing '/' when it
 * has none, as Retrofit requires one.
 */
class ApiClient(
    private var baseUrl: String,
    private val okHttpClientBuilder: OkHttpClient.Builder,
    private val serializerBuilder: Moshi.Builder = Serializer.moshiBuilder,
    private val converterFactories: List<Converter.Factory> = listOf(
        ScalarsConverterFactory.create(),
        MoshiConverterFactory.create(serializerBuilder.build())
    )
) {
    /**
     * This init runs before anything can read the lazy builder, so Retrofit always gets the
     * normalised URL.
     */
    init {
        normalizeBaseUrl()
    }

    /**
     * Retrofit asks the factories in the order they were added, so by default the scalars
     * converter handles String bodies before Moshi.
     */
    private val retrofitBuilder: Retrofit.Builder by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .apply { converterFactories.forEach { addConverterFactory(it) } }
    }

    fun <S> createService(serviceClass: Class<S>): S {
        return retrofitBuilder.client(okHttpClientBuilder.build()).build().create(serviceClass)
    }

    private fun normalizeBaseUrl() {
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/"
        }
    }
}
