package com.ralnoria.appshared.apis

import com.ralnoria.appshared.models.ApiV1ConfigBraintreeClientTokenGet200Response
import com.ralnoria.appshared.models.ApiV1ConfigStripeAccountGet200Response
import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Both calls take the same optional filters as the cards API, and each null argument is dropped
 * from the request rather than sent empty. shippingCountryId is sent as the Int's decimal text.
 * Since the return type is Response, a non-2xx status comes back with isSuccessful false and a
 * null body instead of throwing.
 */
interface ConfigAppSharedApi {
    /**
     * retrieves the Braintree client token.
     *
     * @param shippingCountryId  (optional)
     * @param locale  (optional)
     * @param filterClient The client that should be used to filter config (optional)
     * @param xBWOrigin A url for what you are doing. (optional)
     * @param xFingerprint Consistent unique ID for this device. (optional)
     * @param userAgent The client being used. (optional)
     * @param accept Advertises which content types the client is able to understand. (optional, default to "application/json")
     * @return [Response]<[ApiV1ConfigBraintreeClientTokenGet200Response]>
     */
    @GET("api/v1/config/braintree_client_token")
    suspend fun apiV1ConfigBraintreeClientTokenGet(@Query("shipping_country_id") shippingCountryId: Int? = null, @Query("locale") locale: LocaleApiV1ConfigBraintreeClientTokenGet? = null, @Query("filter[client]") filterClient: String? = null, @Header("X-BW-Origin") xBWOrigin: String? = null, @Header("X-Fingerprint") xFingerprint: java.util.UUID? = null, @Header("User-Agent") userAgent: String? = null, @Header("Accept") accept: String? = "application/json"): Response<ApiV1ConfigBraintreeClientTokenGet200Response>

    /**
     * retrieves the stripe account config.
     *
     * @param shippingCountryId  (optional)
     * @param locale  (optional)
     * @param filterClient The client that should be used to filter config (optional)
     * @param xBWOrigin A url for what you are doing. (optional)
     * @param xFingerprint Consistent unique ID for this device. (optional)
     * @param userAgent The client being used. (optional)
     * @param accept Advertises which content types the client is able to understand. (optional, default to "application/json")
     * @return [Response]<[ApiV1ConfigStripeAccountGet200Response]>
     */
    @GET("api/v1/config/stripe_account")
    suspend fun apiV1ConfigStripeAccountGet(@Query("shipping_country_id") shippingCountryId: Int? = null, @Query("locale") locale: LocaleApiV1ConfigStripeAccountGet? = null, @Query("filter[client]") filterClient: String? = null, @Header("X-BW-Origin") xBWOrigin: String? = null, @Header("X-Fingerprint") xFingerprint: java.util.UUID? = null, @Header("User-Agent") userAgent: String? = null, @Header("Accept") accept: String? = "application/json"): Response<ApiV1ConfigStripeAccountGet200Response>

    /**
     * Locale sent with the request.
     *
     * Possible values: <ul><li><code>"en"</code></li><li><code>"de"</code></li><li><code>"de-AT"</code></li><li><code>"da"</code></li><li><code>"nl"</code></li><li><code>"nl-BE"</code></li></ul>
     */
    @Suppress("ENUM_ENTRY_NAME_CASE")
    enum class LocaleApiV1ConfigBraintreeClientTokenGet(val value: kotlin.String) {
                // Entry, value and @Json name share one string. "de-AT" and "nl-BE" become
                // deMinusAT and nlMinusBE because Kotlin names cannot contain '-'.
                @Json(name = "en")
        en("en"),
                @Json(name = "de")
        de("de"),
                @Json(name = "de-AT")
        deMinusAT("de-AT"),
                @Json(name = "da")
        da("da"),
                @Json(name = "nl")
        nl("nl"),
                @Json(name = "nl-BE")
        nlMinusBE("nl-BE")
    }
    /**
     * Locale sent with the request.
     *
     * Possible values: <ul><li><code>"en"</code></li><li><code>"de"</code></li><li><code>"de-AT"</code></li><li><code>"da"</code></li><li><code>"nl"</code></li><li><code>"nl-BE"</code></li></ul>
     */
    @Suppress("ENUM_ENTRY_NAME_CASE")
    enum class LocaleApiV1ConfigStripeAccountGet(val value: kotlin.String) {
                /**
                 * This is a separate type from the Braintree locale enum even though the entries
                 * match. A locale added for one endpoint must also be added here for this endpoint
                 * to accept it.
                 */
                @Json(name = "en")
        en("en"),
                @Json(name = "de")
        de("de"),
                @Json(name = "de-AT")
        deMinusAT("de-AT"),
                @Json(name = "da")
        da("da"),
                @Json(name = "nl")
        nl("nl"),
                @Json(name = "nl-BE")
        nlMinusBE("nl-BE")
    }
}
