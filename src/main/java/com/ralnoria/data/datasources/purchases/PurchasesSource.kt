/*
 * Turns the callback-based updatePendingPurchase call on APIClient into a suspend function that
 * passes the injected Basket and the allIncludes flag. The coroutine waits until the Response
 * callback fires, then either rethrows the callback's exception or parses the payload's string
 * form into a PurchaseResponse with Moshi.
 */
package com.ralnoria.data.datasources.purchases

import com.ralnoria.api.APIClient
import com.ralnoria.api.Response
import com.ralnoria.data.datasources.monolith.purchasing.model.response.PurchaseResponse
import com.ralnoria.model.Basket
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@Deprecated("Use PurchasingApi directly, instead")
class PurchasesSource @Inject constructor(
    private val apiClient: APIClient,
    private val basket: Basket,
    private val moshi: Moshi,
) {

    suspend fun updatePendingPurchase(allIncludes: Boolean): PurchaseResponse {
        // The caller stays suspended until onResponse resumes the continuation, so a callback that
        // never fires leaves it suspended.
        return suspendCoroutine { continuation ->
            apiClient.updatePendingPurchase(
                basket,
                allIncludes,
                object : Response {
                    override fun onResponse(exception: Exception?, o: Any?) {
                        if (exception != null) {
                            continuation.resumeWithException(exception)
                        } else {
                            try {
                                val response = moshi.adapter(PurchaseResponse::class.java)
                                    .fromJson(o.toString())
                                // fromJson returns null when the payload text is the JSON literal
                                // null, and that case is reported as a plain Exception.
                                if (response != null) {
                                    continuation.resume(response)
                                } else {
                                    continuation.resumeWithException(Exception("Could not parse api response"))
                                }
                            } catch (ioException: IOException) {
                                continuation.resumeWithException(ioException)
                            } catch (dataException: JsonDataException) {
                                continuation.resumeWithException(dataException)
                            }
                        }
                    }
                }
            )
        }
    }
}
