/*
 * Process-wide OkHttp interceptor that lets code register a callback to answer requests itself.
 * While a callback is set, its response is returned and the rest of the chain is skipped;
 * otherwise the request proceeds normally.
 */
package com.ralnoria.data.io.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object ExtraInterceptor : Interceptor {

    private var onRequestCallback : ((Request) -> Response)? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Read once into a local so the null check and the call use the same callback even if
        // onRequest changes it meanwhile.
        val callback = onRequestCallback
        if (callback != null) {
            val overriddenResponse = callback.invoke(chain.request())
            if (overriddenResponse != null) {
                return overriddenResponse
            }
        }
        return chain.proceed(chain.request())
    }

    /**
     * Passing null removes the override, so requests go to the network again.
     */
    fun onRequest(callback : ((Request) -> Response)?) {
        this.onRequestCallback = callback
    }
}
