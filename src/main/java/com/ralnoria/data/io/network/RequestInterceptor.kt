/*
 * Rewrites each outgoing OkHttp request before it proceeds down the chain, adding query parameters
 * and headers according to which backend the URL points at. intercept builds a new URL and a new
 * request from the original. It then runs the param helpers and the header helpers in turn. Every
 * helper checks the untouched original request rather than the builders, so any parameter or
 * header the caller already set is left as it was. Request state such as login, locale, tokens and
 * flags is read from the supplied lambdas on every call, never cached.
 */
package com.ralnoria.data.io.network

import android.content.pm.PackageInfo
import android.os.Build
import com.ralnoria.data.io.network.RequestInterceptor.Constants.APPLICATION_JSON
import com.ralnoria.data.io.network.RequestInterceptor.Constants.ORIGIN_VALUE
import com.ralnoria.data.io.network.RequestInterceptor.Constants.PLATFORM_VALUE
import com.ralnoria.data.io.network.RequestInterceptor.Constants.VND_API_JSON
import com.ralnoria.data.io.network.RequestInterceptor.CustomQuery.DEVICE_FINGERPRINT
import com.ralnoria.data.io.network.RequestInterceptor.CustomQuery.EXPERIMENTS
import com.ralnoria.data.io.network.RequestInterceptor.CustomQuery.LOCALE
import com.ralnoria.data.io.network.RequestInterceptor.CustomQuery.PLATFORM
import com.ralnoria.data.io.network.RequestInterceptor.CustomQuery.SHIPPING_COUNTRY_ID
import com.ralnoria.data.io.network.RequestInterceptor.CustomQuery.USER_SLUG
import com.ralnoria.data.io.network.RequestInterceptor.CustomQuery.VARIANTS
import com.ralnoria.data.io.network.RequestInterceptor.CustomQuery.VERSION
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Apart from fingerprint and packageInfo, every dependency is a lambda, so a change in login
 * state, shipping country, base URLs or fetched flags applies from the next intercepted request
 * without rebuilding the interceptor.
 */
class RequestInterceptor(
    private val fingerprint: String,
    private val packageInfo: PackageInfo?,
    private val getCurrentShippingCountryID: () -> Int,
    private val isUserLoggedIn: () -> Boolean,
    private val isGuestCheckout: () -> Boolean,
    private val isHardUpgradeForced: () -> Boolean,
    private val getUserSlug: () -> String,
    private val getUserToken: () -> String,
    private val getUserEmail: () -> String,
    private val getPurchaseToken: () -> String,
    private val getDeviceLocale: () -> String,
    private val getUserAgent: () -> String,
    private val getApiUrl: () -> String,
    private val getPersonalisationUrl: () -> String,
    private val getFetchedFeatureFlags: () -> List<RemoteFeatureFlag>
) : Interceptor {

    /**
     * We handle four main cases:
     *  - The endpoint is from BW's new API and may include query params and custom headers
     *  - The endpoint is from Personalisation API which includes personalisation query params but not BW headers.
     *  - The endpoint is from 3rd party API like Google API which gets neither personalisation query params nor BW headers
     *  - Hard upgrade is forced, the call of every request is cancelled
     *
     *  Endpoints can be from both BW or personalisation simultaneously.
     *  Common query params, experiments and the User-Agent header are added to every request.
     */
    @Suppress("DEPRECATION")
    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()

        // Cancelling marks the call as cancelled, but this method still goes on to rebuild the
        // request and proceed with it.
        if (isHardUpgradeForced()) {
            chain.call().cancel()
        }

        // Query parameters are appended to a builder seeded from the original URL, so existing
        // parameters and their order are kept.
        val newUrl = originalRequest.url.newBuilder()

        addCommonParams(originalRequest, newUrl)
        addPersonalisationParams(originalRequest, newUrl)
        addExperimentsParams(originalRequest, newUrl)

        val newRequest = originalRequest
            .newBuilder()
            .url(newUrl.build())

        // Header helpers run against the rebuilt URL's request builder but inspect
        // originalRequest, so a caller's own User-Agent, Accept or Content-Type is never
        // overwritten.
        addCommonHeaders(originalRequest, newRequest)
        addBWHeaders(originalRequest, newRequest)

        return chain.proceed(newRequest.build())
    }

    private fun addCommonParams(originalRequest: Request, newUrl: HttpUrl.Builder) {
        safeAddQuery(newUrl, originalRequest.url, LOCALE, getDeviceLocale())
        safeAddQuery(newUrl, originalRequest.url, SHIPPING_COUNTRY_ID, getCurrentShippingCountryID().toString())
    }

    private fun addPersonalisationParams(originalRequest: Request, newUrl: HttpUrl.Builder) {

        if (isPersonalisationEndpoint(originalRequest.url)) {

            safeAddQuery(newUrl, originalRequest.url, DEVICE_FINGERPRINT, fingerprint)
            safeAddQuery(newUrl, originalRequest.url, PLATFORM, PLATFORM_VALUE)
            // A missing packageInfo sends version with an empty value rather than omitting it.
            safeAddQuery(newUrl, originalRequest.url, VERSION, packageInfo?.versionName ?: "")

            if (isUserLoggedIn()) safeAddQuery(newUrl, originalRequest.url, USER_SLUG, getUserSlug())

        }

    }

    private fun addExperimentsParams(originalRequest: Request, newUrl: HttpUrl.Builder) {

        // Only flags with both experimentName and apiName set are sent, and both lists are joined
        // from the same filtered list so position i in experiments matches position i in variants.
        val experiments = getFetchedFeatureFlags()
            .filter { it.experimentName != null && it.apiName != null }

        val experimentNames = experiments.joinToString(",") { it.apiName!! }
        // For example, flags (apiName "a", variant 1) and ("b", 2) give experiments=a,b and
        // variants=1,2; with no usable flags both parameters are still added with empty values.
        val experimentVariants = experiments.joinToString(","){ it.experimentVariant.toString() }

        safeAddQuery(newUrl, originalRequest.url, EXPERIMENTS, experimentNames)
        safeAddQuery(newUrl, originalRequest.url, VARIANTS, experimentVariants)

    }

    private fun addCommonHeaders(originalRequest: Request, newRequest: Request.Builder) {
        safeAddHeader(newRequest, originalRequest, CustomHeader.USER_AGENT, buildUserAgent())
    }

    private fun addBWHeaders(originalRequest: Request, newRequest: Request.Builder) {

        // Computed for every request, but it is only used when the URL is a BW endpoint.
        val apiVersion = apiVersion(originalRequest.url)

        if (isBWEndpoint(originalRequest.url)) {
            safeAddHeader(newRequest, originalRequest, CustomHeader.ORIGIN, ORIGIN_VALUE)
            safeAddHeader(newRequest, originalRequest, CustomHeader.FINGERPRINT, fingerprint)
            // Logged-in and guest users send an email. Guests on any level but V1 send a purchase
            // token; everyone else, including guests on V1, sends the user token.
            if (isUserLoggedIn() || isGuestCheckout()) {
                safeAddHeader(newRequest, originalRequest, CustomHeader.EMAIL, getUserEmail())
                if (isGuestCheckout() && apiVersion != ApiLevel.V1) {
                    safeAddHeader(newRequest, originalRequest, CustomHeader.PURCHASE_TOKEN, getPurchaseToken())
                } else {
                    // Unlike the other headers, this one is set directly, so it replaces any token
                    // the caller set and is sent even when blank.
                    newRequest.header(CustomHeader.TOKEN, getUserToken())
                }
            }
            // V3 has empty content types, which safeAddHeader skips, so V3 requests get neither
            // Content-Type nor Accept from here.
            safeAddHeader(newRequest, originalRequest, CustomHeader.CONTENT_TYPE, apiVersion.contentType)
            safeAddHeader(newRequest, originalRequest, CustomHeader.ACCEPT, apiVersion.accept)
            if (apiVersion == ApiLevel.V2) safeAddHeader(newRequest, originalRequest, CustomHeader.PURCHASE_TOKEN, getPurchaseToken())
        }

    }

    private fun safeAddQuery(newUrl: HttpUrl.Builder, requestUrl: HttpUrl, key: String, value: String) {
        // Only the original URL is checked, so a key already present keeps its value and no second
        // copy is appended.
        if (requestUrl.queryParameter(key) == null) newUrl.addQueryParameter(key, value)
    }

    private fun safeAddHeader(newRequest: Request.Builder, originalRequest: Request, key: String, value: String?) {
        // Header is added only when the caller has not set it and the value is non-blank, so empty
        // emails or tokens are silently dropped.
        if (originalRequest.header(key) == null && !value.isNullOrBlank()) newRequest.header(key, value)
    }

    private fun buildUserAgent(): String {
        val userAgent = getUserAgent()
        val appVersion = packageInfo?.versionName ?: ""
        val sdkVersion = Build.VERSION.RELEASE
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        // For example, agent "App", version "1.2", release "14", manufacturer "M" and model "X"
        // give "App/1.2 (Android 14; M X)"; a missing version leaves "App/ (".
        return "$userAgent/$appVersion (Android $sdkVersion; $manufacturer $model)"
    }

    private fun apiVersion(originalRequestUrl: HttpUrl): ApiLevel {
        return runCatching {
            // Uses the second path segment, so "/api/v2/orders" yields V2. A path too short to
            // have one, or an unknown segment, throws inside runCatching and falls back to
            // CALENDAR.
            ApiLevel.valueOf(originalRequestUrl.encodedPathSegments[1].uppercase())
        }.getOrNull() ?: ApiLevel.CALENDAR
    }

    private fun isBWEndpoint(requestUrl: HttpUrl): Boolean {
        val bwUrl = getApiUrl()
        if (bwUrl.isBlank()) { return false }
        // Scheme, host and port must match the base URL, and the path must start with its path.
        val base = bwUrl.toHttpUrlOrNull() ?: return false
        return requestUrl.scheme == base.scheme &&
            requestUrl.host == base.host &&
            requestUrl.port == base.port &&
            requestUrl.encodedPath.startsWith(base.encodedPath)
    }

    private fun isPersonalisationEndpoint(requestUrl: HttpUrl): Boolean {
        val personalisationUrl = getPersonalisationUrl()
        if (personalisationUrl.isBlank()) { return false }
        // Plain substring match on the whole URL string, so the personalisation URL appearing
        // anywhere, including inside a query value, counts as a match.
        return requestUrl.toString().contains(personalisationUrl)
    }

    /**
     * Names are matched case-insensitively against the path segment via uppercase(); contentType
     * and accept feed the Content-Type and Accept headers for BW endpoints.
     */
    private enum class ApiLevel(val contentType: String, val accept: String) {
        V1(APPLICATION_JSON, APPLICATION_JSON),
        V2(VND_API_JSON, VND_API_JSON),
        V3("", ""),
        CALENDAR(APPLICATION_JSON, APPLICATION_JSON)
    }

    /**
     * Header names used by the header helpers; the purchase token name is lowercase, which HTTP
     * header matching treats the same.
     */
    object CustomHeader {
        const val ORIGIN = "X-BW-Origin"
        const val FINGERPRINT = "X-Fingerprint"
        const val EMAIL = "X-User-Email"
        const val TOKEN = "X-User-Token"
        const val PURCHASE_TOKEN = "x-purchase-token"
        const val ACCEPT = "Accept"
        const val CONTENT_TYPE = "Content-Type"
        const val USER_AGENT = "User-Agent"
    }

    /**
     * Query keys also used to detect parameters the caller already supplied.
     */
    object CustomQuery {
        const val USER_SLUG = "user_slug"
        const val LOCALE = "locale"
        const val PLATFORM = "platform"
        const val DEVICE_FINGERPRINT = "device_fingerprint"
        const val VERSION = "version"
        const val SHIPPING_COUNTRY_ID = "shipping_country_id"
        const val EXPERIMENTS = "experiments"
        const val VARIANTS = "variants"
    }

    /**
     * Fixed values for media types and the origin and platform identifiers sent with requests.
     */
    object Constants {
        const val APPLICATION_JSON = "application/json"
        const val VND_API_JSON = "application/vnd.api+json"
        const val ORIGIN_VALUE = "Android"
        const val PLATFORM_VALUE = "android"
    }

}
