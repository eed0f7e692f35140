/*
 * Wraps the API client's callback-based Stripe account id request in a suspend function that
 * returns once the callback fires.
 */
package com.ralnoria.data.datasources.stripe

import com.ralnoria.api.APIClient
import com.ralnoria.api.Response
import com.ralnoria.data.datasources.resumeApiClient
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine

class RemoteStripeAccountSource @Inject constructor(
    private val apiClient: APIClient
) {
    /**
     * The shipping country id goes to the client unchanged; nothing is returned to the caller.
     */
    suspend fun refreshStripeAccountID(shippingCountryID: Int) {
        return suspendCoroutine { continuation ->
            apiClient.getStripeAccountIdIfNeeded(shippingCountryID, object :Response {
                override fun onResponse(e: Exception?, o: Any?) {
                    // Only the exception reaches resumeApiClient; the payload o is ignored.
                    continuation.resumeApiClient(e)
                }
            })
        }
    }
}
