/*
 * Builds Volley JSON requests for the backend, along with helpers for parsing discount responses,
 * checking prices and building query values. getRequestObject merges the caller's params with a
 * client filter and serialises them to a JSON body with Gson. It also adds locale, shipping
 * country and experiment query values to the URL, and it computes auth and device headers each
 * time they are read. Both listeners forward to the caller's Response callback. The error listener
 * first reports non-network failures to Crashlytics and Bugsnag. The JSON:API media type separates
 * newer endpoints from v1 ones, which keep plain JSON in both headers and response parsing.
 */
package com.ralnoria.api

import android.content.Context
import android.net.Uri
import android.os.Build
import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonObjectRequest
import com.ralnoria.BWApp
import com.ralnoria.R
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.User
import com.ralnoria.common.Utils
import com.ralnoria.common.hiltStatic
import com.ralnoria.data.datasources.discount.remote.model.ApiDiscountInformation
import com.ralnoria.data.datasources.discount.remote.model.ApiDiscountInformationError
import com.ralnoria.data.datasources.monolith.purchasing.model.request.PurchasingIncludes
import com.ralnoria.data.repository.payment.mappers.ApiDiscountInformationErrorMapper
import com.ralnoria.data.repository.payment.mappers.ApiDiscountInformationMapper
import com.ralnoria.model.Basket
import com.ralnoria.models.DiscountInformation
import com.ralnoria.models.error.BackendError
import com.ralnoria.models.error.BackendException
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.monolith.infrastructure.CollectionFormats
import com.ralnoria.utils.toPenniesFromPrice
import com.bugsnag.android.Bugsnag
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.UnknownHostException
import kotlin.math.abs
import kotlin.text.Charsets

/**
 * Used as both the Accept header and the body content type for v1 endpoints.
 */
private const val OLD_API_CONTENT_TYPE = "application/json"
private const val API_CONTENT_TYPE = "application/vnd.api+json"

/**
 * Returns null for null input, for a JSON null literal, or when parsing or mapping throws; the
 * failure is logged, not rethrown. A new Moshi instance is built on every call.
 */
fun parseAndMapDiscountInformation(json: String?): DiscountInformation? {
    val mapper = ApiDiscountInformationMapper()
    val moshi = Moshi.Builder().build()
    return json?.let {
        runCatching {
            moshi.adapter(ApiDiscountInformation::class.java)
                .fromJson(it)
                ?.let {
                    mapper.mapFromApi(it)
                }
        }.onFailure {
            Timber.e(it, "Error parsing and mapping json")
        }.getOrNull()
    }
}

/**
 * Reads an error-shaped discount body and maps it into the same DiscountInformation type, so
 * callers handle success and error bodies alike.
 */
fun parseAndMapDiscountError(json: String?): DiscountInformation? {
    val mapper = ApiDiscountInformationErrorMapper()
    val moshi = Moshi.Builder().build()
    return json?.let {
        runCatching {
            moshi.adapter(ApiDiscountInformationError::class.java)
                .fromJson(it)
                ?.let {
                    mapper.mapFromApi(it)
                }
        }.onFailure {
            Timber.e(it, "Error parsing and mapping json")
        }.getOrNull()
    }
}

/**
 * Passes a null error and the parsed body; if the callback is null, the result is dropped.
 */
private fun getOnSuccessListener(response: Response?): com.android.volley.Response.Listener<JSONObject> {
    return com.android.volley.Response.Listener { startedResponse ->
        response?.onResponse(null, startedResponse)
    }
}

private fun getOnErrorListener(
    method: Int,
    url: String,
    headers: Map<String, String>,
    params: Map<String, Any?>?,
    response: Response?
): com.android.volley.Response.ErrorListener {
    return com.android.volley.Response.ErrorListener {
        // Connection and DNS failures skip crash reporting entirely and go straight to the
        // callback.
        val isNetworkError = it is NoConnectionError || it.cause is UnknownHostException
        if (!isNetworkError) {
            // The response bytes are decoded as UTF-8 only when there is at least one byte, so an
            // empty body counts as no body.
            val errorBody: String? = it?.networkResponse?.data
                ?.takeIf { it.isNotEmpty() }
                ?.let { String(it, Charsets.UTF_8) }

            // When a body exists, a new VolleyError whose message is that body is reported instead
            // of the original error, so the server's text shows in the report.
            val voError = errorBody
                ?.let { VolleyError(errorBody) }
                ?: it

            voError?.let {
                FirebaseCrashlytics.getInstance().recordException(voError)
            }
            // The body logged here is the merged params, including filter[client]. The headers are
            // the map passed in, not the ones getHeaders actually sends.
            val requestDetails = mutableMapOf<String, Any?>(
                "method" to getStringFromMethod(method),
                "url" to url,
                "headers" to headers
            ).apply {
                params?.let { put("body", it) }
            }
            val errorDetails = mutableMapOf<String, Any?>().apply {
                // This stays empty when Volley received no HTTP response, for example on a
                // timeout.
                it?.networkResponse?.let { errorResponse ->
                    put("code", errorResponse.statusCode)
                    val responseHeaders = errorResponse.headers
                    if (responseHeaders != null) {
                        put("headers", responseHeaders)
                    }
                    errorBody?.let {
                        put("string", it)
                    }
                }
            }
            voError?.let {
                Bugsnag.notify(it) { error ->
                    error.addMetadata("details", "request", requestDetails)
                    error.addMetadata("details", "response", errorDetails)
                    // Returning true lets Bugsnag send the report.
                    true
                }
            }
        }
        // Runs for every error, after any reporting, with a null body.
        response?.onResponse(it, null)
    }
}

/**
 * The userToken and userEmail values are used only when no user is logged in; a logged-in user's
 * own credentials always win.
 */
fun APIClient.getRequestObject(
    isV1Api: Boolean,
    method: Int,
    url: String,
    userToken: String?,
    userEmail: String?,
    requestParams: Map<String, Any?>?,
    headers: Map<String, String>,
    response: Response?
): JsonObjectRequest {
    // Never null: with no version and no params it becomes an empty map, so a JSON body object is
    // built even when requestParams is null.
    val params = createParamsFromRequest(requestParams)
    val successListener = getOnSuccessListener(response)
    val errorListener = getOnErrorListener(
        method = method,
        url = url,
        headers = headers,
        params = params,
        response = response,
    )
    return object : JsonObjectRequest(
        method,
        getFinalUrl(url),
        getJSONFromParams(params),
        successListener,
        errorListener
    ) {
        // Volley calls this when sending, so login state and purchase token are read at send time,
        // not when the request object is built.
        override fun getHeaders(): MutableMap<String, String> {
            return mutableMapOf<String, String>().apply {
                put("X-BW-Origin", "Android")
                put("User-Agent", getUserAgent())
                put("X-Fingerprint", BWPreferences.getFingerprint())
                put("Accept", if (isV1Api) OLD_API_CONTENT_TYPE else API_CONTENT_TYPE)
                if (User.isLoggedIn()) {
                    val user = User.getInstance()
                    put("X-User-Token", user.token)
                    put("X-User-Email", user.email)
                } else {
                    if (!userToken.isNullOrEmpty()) {
                        put("X-User-Token", userToken)
                    }
                    if (!userEmail.isNullOrEmpty()) {
                        put("X-User-Email", userEmail)
                    }
                    // A guest on a non-v1 endpoint also sends the basket's purchase token,
                    // provided one is set.
                    if (!isV1Api && Basket.purchaseToken.isNotEmpty()) {
                        put("x-purchase-token", Basket.purchaseToken)
                    }
                }
            }
        }

        override fun getBodyContentType(): String {
            return if (isV1Api) OLD_API_CONTENT_TYPE else API_CONTENT_TYPE
        }

        // Non-v1 responses also carry the HTTP response headers under "headers".
        override fun parseNetworkResponse(response: NetworkResponse): com.android.volley.Response<JSONObject> {
            // For non-v1 responses, the body is parsed as UTF-8 and the HTTP headers are added as
            // a nested "headers" object before caching metadata is attached.
            return if (isV1Api) {
                super.parseNetworkResponse(response)
            } else {
                try {
                    val jsonString = String(
                        response.data,
                        Charsets.UTF_8
                    )
                    jsonString.let {
                        JSONObject(it).apply {
                            put(
                                "headers",
                                JSONObject(response.headers ?: emptyMap<String, String>())
                            )
                        }
                    }.let {
                        com.android.volley.Response.success(it, HttpHeaderParser.parseCacheHeaders(response))
                    }
                } catch (e: UnsupportedEncodingException) {
                    com.android.volley.Response.error(ParseError(e))
                } catch (e: JSONException) {
                    // A 204 has an empty body, so JSONObject throws. Mapping that to
                    // NoContentResponse lets callers tell it apart from a malformed body.
                    if (response.statusCode == APIClient.HTTP_NO_CONTENT_CODE) {
                        com.android.volley.Response.error(NoContentResponse(e))
                    } else {
                        com.android.volley.Response.error(ParseError(e))
                    }
                }
            }
        }
    }
}

/**
 * Example: with version 5.2.0 and params {a=1}, the result is {a=1, filter[client]=Android.5.2.0},
 * and a caller value under that key is overwritten. If the version cannot be read, the params pass
 * through unchanged.
 */
private fun createParamsFromRequest(requestParams: Map<String, Any?>?): Map<String, Any?> {
    return getVersionName()
        ?.let { versionName ->
            mutableMapOf<String, Any?>().apply {
                requestParams?.let { putAll(it) }
                put("filter[client]", "Android.${versionName}")
            }
        }
        ?: requestParams
        ?: emptyMap()
}

/**
 * serializeNulls keeps keys whose value is null as JSON nulls instead of dropping them. If
 * serialisation fails, the request is sent without a body.
 */
private fun getJSONFromParams(params: Map<String, Any?>?): JSONObject? {
    return params?.let {
        runCatching {
            GsonBuilder()
                .serializeNulls()
                .create()
                .toJson(params)
                .let {
                    JSONObject(it)
                }
        }.getOrNull()
    }
}

/**
 * Only used for error reports; any other method, such as PATCH, is labelled with an empty string.
 */
private fun getStringFromMethod(method: Int): String {
    return when (method) {
        com.android.volley.Request.Method.GET -> "GET"
        com.android.volley.Request.Method.POST -> "POST"
        com.android.volley.Request.Method.PUT -> "PUT"
        com.android.volley.Request.Method.DELETE -> "DELETE"
        else -> ""
    }
}

/**
 * Any Throwable, including a missing package or an uninitialised context, yields null, which
 * callers treat as no version.
 */
private fun getVersionName(): String? {
    return try {
        return BWApp
            .appContext
            .packageManager
            .getPackageInfo(BWApp.appContext.packageName, 0)
            .versionName
    } catch (e: Throwable) {
        null
    }
}

/**
 * Example: appVersion 5.2.0 on Android 14, on a device made by Acme with model X1, gives "…/5.2.0
 * (Android 14; Acme X1)". A missing version leaves an empty segment after the slash.
 */
private fun getUserAgent(): String {
    val appVersion = getVersionName() ?: ""
    val androidVersion = Build.VERSION.RELEASE
    val deviceManufacturer = Build.MANUFACTURER
    val deviceModel = Build.MODEL
    return "bloom-and-wild/$appVersion (Android $androidVersion; $deviceManufacturer $deviceModel)"
}

// Reports a price checksum error when the backend total differs from the basket total by more than the tolerance.
fun isPurchasePriceWrong(
    basket: Basket,
    responseObj: Any?,
    response: Response,
    context: Context
): Boolean {
    // With no tolerance on the basket, the check is skipped and the function returns false.
    // Example: a basket total of 2500 pennies, a backend total of 2510 and a tolerance of 5 give
    // |10| > 5, so the callback gets a PRICE_CHECKSUM_ERROR and true is returned.
    basket.priceChecksumTolerance
        ?.toLong()
        ?.let { tolerance ->
            try {
                val totalPrice = basket.getTotalPrice(true).toPenniesFromPrice()
                val responseTotalPrice = JSONObject(responseObj.toString())
                    .getJSONObject("data")
                    .getJSONObject("attributes")
                    .optLong("total_cost_pennies", -1)

                when {
                    // A missing total_cost_pennies reads as -1, which is only logged, so the
                    // purchase is treated as not wrong.
                    responseTotalPrice < 0L -> Timber.w("Could not get price from backend response")
                    abs(responseTotalPrice - totalPrice) > tolerance -> {
                        val message = "Price difference not acceptable: " +
                                "|$responseTotalPrice - $totalPrice| > $tolerance"
                        response.onResponse(
                            BackendException(
                                Exception(message),
                                listOf(
                                    BackendError(
                                        code = "PRICE_CHECKSUM_ERROR",
                                        detail = context.getString(R.string.dialog_price_check_message),
                                        title = context.getString(R.string.dialog_price_check_title)
                                    )
                                )
                            ), null
                        )
                        return true
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Error checking purchase price")
                // The exception goes to the callback, but the function still falls through and
                // returns false.
                response.onResponse(e, null)
            }
        }
    return false
}

/**
 * Query values the caller already supplied are kept. Only a missing locale or shipping_country_id
 * is appended, and the experiment values come after them.
 */
private fun getFinalUrl(url: String): String {
    var cUrl = url
    val uri = Uri.parse(cUrl)
    val uriBuilder = uri.buildUpon()
    // The elvis expression is used only for its side effect: the append happens only when the
    // lookup returns null.
    uri.getQueryParameter("locale")
        ?: uriBuilder.appendQueryParameter("locale", Utils.getDevicesLocaleToCallBackend())
    uri.getQueryParameter("shipping_country_id") ?: uriBuilder.appendQueryParameter(
        "shipping_country_id",
        "${BWPreferences.getShippingCountryId()}"
    )
    uriBuilder.appendExperiments()
    cUrl = uriBuilder.build().toString()
    return cUrl
}

/**
 * The branches are checked in order. allIncludes asks for every include. With no purchase id,
 * code, giftVouchers and orders are requested, and a guest also gets user. A logged-in user with
 * an id gets only code and giftVouchers.
 */
fun getPurchasesIncludes(allIncludes: Boolean, purchaseId: String, isLoggedIn: Boolean): String {
    return if (allIncludes) {
        CollectionFormats.CSVParams(PurchasingIncludes.values().map { it.value })
            .toString()
    } else if (purchaseId.isEmpty()) {
        CollectionFormats.CSVParams(
            PurchasingIncludes.code.value,
            PurchasingIncludes.giftVouchers.value,
            PurchasingIncludes.orders.value,
        ).toString()
    } else if (!isLoggedIn) {
        CollectionFormats.CSVParams(
            PurchasingIncludes.code.value,
            PurchasingIncludes.giftVouchers.value,
            PurchasingIncludes.orders.value,
            PurchasingIncludes.user.value
        ).toString()
    } else {
        CollectionFormats.CSVParams(
            PurchasingIncludes.code.value,
            PurchasingIncludes.giftVouchers.value
        ).toString()
    }
}

/**
 * runBlocking blocks the calling thread until the use case returns, and getFinalUrl calls this
 * each time a request is built.
 */
fun getFetchedFeatureFlags(): List<RemoteFeatureFlag> {
    return runBlocking {
        hiltStatic().provideGetFetchedFeatureFlagsUseCase().invoke()
    }
}

/**
 * Only flags with both an experiment name and an API name count. For flags A with variant 1 and B
 * with variant 2, it appends experiments=A,B and variants=1,2 in matching order. With no such
 * flags, the builder comes back unchanged.
 */
fun Uri.Builder.appendExperiments(): Uri.Builder {
    val fetchedFeatureFlags = getFetchedFeatureFlags()
    return fetchedFeatureFlags
        .filter { featureFlag ->
            featureFlag.experimentName != null && featureFlag.apiName != null
        }
        .takeIf { it.isNotEmpty() }
        ?.let { featureFlagsWithExperiment ->
            val experiments = featureFlagsWithExperiment.joinToString(",") { it.apiName!! }
            val variants = featureFlagsWithExperiment.joinToString(",") { it.experimentVariant.toString() }
            appendQueryParameter("experiments", experiments)
                .apply {
                    appendQueryParameter("variants", variants)
                }
        } ?: this
}
