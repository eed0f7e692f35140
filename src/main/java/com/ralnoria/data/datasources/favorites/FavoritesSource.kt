/*
 * Turns the callback-based favourite calls of the API client into suspend functions that report
 * success as a Boolean.
 */
package com.ralnoria.data.datasources.favorites

import com.ralnoria.api.APIClient
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FavoritesSource @Inject constructor(private val apiClient: APIClient) {

    /**
     * True when the favourite was stored; a failed request gives false instead of throwing.
     */
    suspend fun setAsFavorite(productId: Number?): Boolean =
        suspendCoroutine { continuation ->
            apiClient.createFavourite(productId) { e, _ -> continuation.resume(e == null) }
        }

    /**
     * Follows the same rule as setAsFavorite: any error passed to the callback gives false, and
     * the coroutine stays suspended until the callback runs.
     */
    suspend fun removeFromFavorites(productId: Number?): Boolean =
        suspendCoroutine { continuation ->
            apiClient.deleteFavourite(productId) { e, _ -> continuation.resume(e == null) }
        }
}
