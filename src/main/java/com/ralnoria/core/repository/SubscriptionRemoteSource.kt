/*
 * Exposes pausing and resuming a subscription, identified by an order id, as suspend calls. Both
 * pass the matching SubscriptionApi method to one private helper, which adapts the callback so the
 * caller suspends until the callback fires.
 */
package com.ralnoria.core.repository

import com.ralnoria.api.Response
import com.ralnoria.api.SubscriptionApi
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

class SubscriptionRemoteSource @Inject constructor(
    private val api: SubscriptionApi,
) {
    // Runs a callback-based subscription request on the IO dispatcher and suspends until it answers.
    private suspend fun toggleSubscription(orderId: Number, request: (Number, com.ralnoria.api.Response) -> Unit) = withContext(Dispatchers.IO) {
        // A non-null error resumes the caller by throwing that error; any other answer resumes
        // with Unit, and the payload is ignored.
        suspendCancellableCoroutine<Unit> { continuation ->
            request(orderId, Response { error, _ ->
                if (error != null) continuation.resumeWithException(error)
                else continuation.resume(Unit)
            })
        }
    }

    suspend fun resume(orderId: Number) {
        toggleSubscription(orderId, api::resumeSubscription)
    }

    suspend fun pause(orderId: Number) {
        toggleSubscription(orderId, api::pauseSubscription)
    }
}
