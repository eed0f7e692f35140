/*
 * Adapts Volley's network layer to OkHttp. executeRequest turns each Volley request into an OkHttp
 * request through buildRequest, runs it synchronously on a shared client, and copies the status,
 * headers and fully read body into a Volley HttpResponse. The client redacts the same four
 * credential headers in both its Chucker and logging interceptors, and reports call events through
 * a Bugsnag listener.
 */
package com.ralnoria.common

import android.content.Context
import com.android.volley.Header
import com.android.volley.Request
import com.android.volley.toolbox.BaseHttpStack
import com.android.volley.toolbox.HttpResponse
import com.chuckerteam.chucker.api.ChuckerInterceptor
import java.io.ByteArrayInputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpStack(context: Context) : BaseHttpStack() {

    /**
     * Built on first use, so the hiltStatic() lookup runs at the first request rather than when
     * the stack is constructed, and every later request reuses this one client.
     */
    private val client: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .addInterceptor(
                ChuckerInterceptor.Builder(context)
                    .redactHeaders(
                        "X-User-Email",
                        "X-Fingerprint",
                        "x-purchase-token",
                        "X-User-Token",
                    )
                    .build()
            )
        builder.addInterceptor(
            HttpLoggingInterceptor().apply {
                // BODY level logs full request and response bodies, so only the headers listed
                // below are masked.
                level = HttpLoggingInterceptor.Level.BODY
                // Keep user credentials out of the request log
                redactHeader("X-User-Email")
                redactHeader("X-Fingerprint")
                redactHeader("x-purchase-token")
                redactHeader("X-User-Token")
            },
        )
        builder
            .eventListener(hiltStatic().provideBugsnagOkHttpPlugin())
            .build()
    }

    override fun executeRequest(request: Request<*>, additionalHeaders: Map<String, String>): HttpResponse {
        val okHttpRequest = buildRequest(request, additionalHeaders)
        // The body is read completely into memory inside use, so the response can be closed before
        // Volley consumes the stream.
        client.newCall(okHttpRequest).execute().use {
            val bytes = it.body?.bytes()
            val code = it.code
            // OkHttp headers iterate as name/value pairs, so a repeated header name becomes
            // several Header entries.
            val headers = it.headers.map { header -> Header(header.first, header.second) }
            return HttpResponse(code, headers, bytes?.size ?: 0, ByteArrayInputStream(bytes))
        }
    }
    private fun buildRequest(request: Request<*>, additionalHeaders: Map<String, String>) =
        okhttp3.Request.Builder()
            .url(request.url)
            .apply {
                // Map addition lets additionalHeaders replace a request header with the same key,
                // so each merged key is added only once.
                val headers = request.headers + additionalHeaders
                headers.forEach {
                    addHeader(it.key, it.value)
                }
                // GET and HEAD carry no body, DELETE takes an optional one, and POST, PUT and
                // PATCH require one or createRequestBody throws.
                when (request.method) {
                    Request.Method.GET -> get()
                    Request.Method.POST -> post(createRequestBody(request))
                    Request.Method.PUT -> put(createRequestBody(request))
                    Request.Method.DELETE -> delete(createNullableRequestBody(request))
                    Request.Method.HEAD -> head()
                    Request.Method.OPTIONS -> method("OPTIONS", null)
                    Request.Method.TRACE -> method("TRACE", null)
                    Request.Method.PATCH -> patch(createRequestBody(request))
                    else -> error("Unknown method type: ${request.method}")
                }
            }.build()

    private fun createRequestBody(request: Request<*>): RequestBody {
        // toMediaTypeOrNull gives null for an unparsable content type, and the body is then sent
        // without a media type.
        return request.body?.toRequestBody(request.bodyContentType?.toMediaTypeOrNull()) ?: throw Exception("Request body is null for method ${request.method}")
    }

    private fun createNullableRequestBody(request: Request<*>) = request.body?.toRequestBody(request.bodyContentType?.toMediaTypeOrNull())

}
