/*
 * Triggers product downloads through the callback-based APIClient and exposes them as suspend
 * functions. Each call is wrapped in an analytics timing for ETiming.Products. suspendCoroutine
 * suspends until the client's callback passes its error to resumeApiClient.
 */
package com.ralnoria.data.datasources.products

import com.ralnoria.api.APIClient
import com.ralnoria.common.BWGoogleAnalytics
import com.ralnoria.common.ETiming
import com.ralnoria.data.datasources.resumeApiClient
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine

class RemoteProductsSource @Inject constructor(private val apiClient: APIClient) {

    suspend fun fetchProductsLegacy(firstItemInPurchase: Boolean) {
        BWGoogleAnalytics.trackTiming(ETiming.Products) {
            // The callback's second argument is discarded, so this returns Unit; the fetched
            // products are not passed back to the caller.
            suspendCoroutine<Unit> { continuation ->
                apiClient.getProducts(firstItemInPurchase) { e, _ ->
                    continuation.resumeApiClient(e)
                }
            }
        }
    }

    /**
     * Same flow as fetchProductsLegacy, but it passes countryId to the client as well.
     */
    suspend fun fetchProducts(firstItemInPurchase: Boolean, countryId: Int) {
        BWGoogleAnalytics.trackTiming(ETiming.Products) {
            suspendCoroutine<Unit> { continuation ->
                apiClient.getProducts(firstItemInPurchase, countryId) { e, _ ->
                    continuation.resumeApiClient(e)
                }
            }
        }
    }
}
