/*
 * Turns the API client's callback-based shipping-country refresh into a suspend call that returns
 * once the client's callback fires.
 */
package com.ralnoria.data.datasources.shipping

import com.ralnoria.api.APIClient
import com.ralnoria.api.Response
import com.ralnoria.data.datasources.resumeApiClient
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine

class RemoteShippingCountrySource @Inject constructor(
    private val apiClient: APIClient
) {
    suspend fun refreshShippingCountries() {
        return suspendCoroutine { continuation ->
            apiClient.getShippingCountries(object : Response {
                override fun onResponse(e: Exception?, o: Any?) {
                    // Only the exception goes to resumeApiClient; the payload o is dropped, so
                    // callers get no data back.
                    continuation.resumeApiClient(e)
                }
            })
        }
    }
}
