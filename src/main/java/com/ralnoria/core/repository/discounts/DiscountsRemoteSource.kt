/*
 * Fetches discount information for a code, an email and optional order details through the
 * callback-based DiscountsApi, and returns it as a parsed ApiDiscountInformation. The request runs
 * on the IO dispatcher inside a cancellable suspension, so the caller waits until the callback
 * answers. On success, the JSON payload is turned back into text and read with the injected Moshi
 * adapter. An API error, a failed cast or a failed parse is rethrown to the caller instead.
 */
package com.ralnoria.core.repository.discounts

import com.ralnoria.api.DiscountsApi
import com.ralnoria.api.Response
import com.ralnoria.data.datasources.discount.remote.model.ApiDiscountInformation
import com.ralnoria.model.Product
import com.squareup.moshi.Moshi
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class DiscountsRemoteSource @Inject constructor(
    private val discountsApi: DiscountsApi,
    val moshi: Moshi,
) {

    /**
     * Every argument is passed to the API unchanged, and optional values left at their defaults
     * are forwarded as null.
     */
    suspend fun getDiscountInformation(
        discount: String?,
        email: String?,
        product: Product? = null,
        deliveryDate: Date? = null,
        countryId: Int? = null,
        isDeeplink: Boolean? = null
    ): ApiDiscountInformation =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiDiscountInformation> { cancellableContinuation ->
                discountsApi.getDiscountInformation(
                    discount,
                    email,
                    product,
                    deliveryDate,
                    countryId,
                    isDeeplink,
                    Response { error, payload ->
                        if (error == null) {
                            // When error is null the payload must be a JSONObject; a failed cast
                            // or read reaches the caller as its exception.
                            try {
                                val jsonString = (payload as JSONObject).toString()
                                // The !! makes a null result fail here, inside the try, instead of
                                // reaching the caller as a value.
                                val discountInformation = moshi.adapter(ApiDiscountInformation::class.java)
                                    .fromJson(jsonString)!!
                                cancellableContinuation.resume(discountInformation)
                            } catch (e: Exception) {
                                cancellableContinuation.resumeWithException(e)
                            }
                        } else {
                            cancellableContinuation.resumeWithException(error)
                        }
                    }
                )
            }
        }

}
