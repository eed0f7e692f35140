/*
 * Turns the callback-based APIClient.getCountries call into a suspend function: it suspends until
 * the callback fires, then resumes through resumeApiClient with the callback's error, ignoring the
 * response body.
 */
package com.ralnoria.data.datasources.country

import com.ralnoria.api.APIClient
import com.ralnoria.api.Response
import com.ralnoria.data.datasources.resumeApiClient

import javax.inject.Inject

import kotlin.coroutines.suspendCoroutine

class RemoteCountrySource @Inject constructor(
    private val apiClient: APIClient
) {
    suspend fun refreshCountries(): Unit = suspendCoroutine { continuation ->
        apiClient.getCountries(Response { error, _ -> continuation.resumeApiClient(error) })
    }
}
