package com.ralnoria.appshared.apis

import com.ralnoria.appshared.models.ApiV1CardsGet200Response
import com.ralnoria.appshared.models.ApiV1CardsPost200Response
import com.ralnoria.appshared.models.ApiV1CardsPostRequest
import com.ralnoria.appshared.models.ApiV1CardsSetupPut200Response
import com.ralnoria.appshared.models.ApiV1CardsSetupPutRequest
import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CardsAppSharedApi {
    /**
     * retrieves a list of cards.
     *
     * @param kind  (optional)
     * @param shippingCountryId  (optional)
     * @param locale  (optional)
     * @param filterClient The client that should be used to filter config (optional)
     * @param xBWOrigin A url for what you are doing. (optional)
     * @param xFingerprint Consistent unique ID for this device. (optional)
     * @param userAgent The client being used. (optional)
     * @param accept Advertises which content types the client is able to understand. (optional, default to "application/json")
     * @return [Response]<[ApiV1CardsGet200Response]>
     */
    @GET("api/v1/cards")
    suspend fun apiV1CardsGet(@Query("kind") kind: KindApiV1CardsGet? = null, @Query("shipping_country_id") shippingCountryId: Int? = null, @Query("locale") locale: LocaleApiV1CardsGet? = null, @Query("filter[client]") filterClient: String? = null, @Header("X-BW-Origin") xBWOrigin: String? = null, @Header("X-Fingerprint") xFingerprint: java.util.UUID? = null, @Header("User-Agent") userAgent: String? = null, @Header("Accept") accept: String? = "application/json"): Response<ApiV1CardsGet200Response>

    /**
     * destroy the card with the given id.
     *
     * @param id 
     * @param locale  (optional)
     * @param filterClient The client that should be used to filter config (optional)
     * @param xBWOrigin A url for what you are doing. (optional)
     * @param xFingerprint Consistent unique ID for this device. (optional)
     * @param userAgent The client being used. (optional)
     * @param accept Advertises which content types the client is able to understand. (optional, default to "application/json")
     * @return [Response]<[Unit]>
     */
    @DELETE("api/v1/cards/{id}")
    suspend fun apiV1CardsIdDelete(@Path("id") id: kotlin.Int, @Query("locale") locale: LocaleApiV1CardsIdDelete? = null, @Query("filter[client]") filterClient: String? = null, @Header("X-BW-Origin") xBWOrigin: String? = null, @Header("X-Fingerprint") xFingerprint: java.util.UUID? = null, @Header("User-Agent") userAgent: String? = null, @Header("Accept") accept: String? = "application/json"): Response<Unit>

    /**
     * creates a card.
     *
     * @param apiV1CardsPostRequest 
     * @param locale  (optional)
     * @param filterClient The client that should be used to filter config (optional)
     * @param xBWOrigin A url for what you are doing. (optional)
     * @param xFingerprint Consistent unique ID for this device. (optional)
     * @param userAgent The client being used. (optional)
     * @param accept Advertises which content types the client is able to understand. (optional, default to "application/json")
     * @return [Response]<[ApiV1CardsPost200Response]>
     */
    @POST("api/v1/cards")
    suspend fun apiV1CardsPost(@Body apiV1CardsPostRequest: ApiV1CardsPostRequest, @Query("locale") locale: LocaleApiV1CardsPost? = null, @Query("filter[client]") filterClient: String? = null, @Header("X-BW-Origin") xBWOrigin: String? = null, @Header("X-Fingerprint") xFingerprint: java.util.UUID? = null, @Header("User-Agent") userAgent: String? = null, @Header("Accept") accept: String? = "application/json"): Response<ApiV1CardsPost200Response>

    /**
     * sets up saving a card.
     *
     * @param apiV1CardsSetupPutRequest 
     * @param locale  (optional)
     * @param filterClient The client that should be used to filter config (optional)
     * @param xBWOrigin A url for what you are doing. (optional)
     * @param xFingerprint Consistent unique ID for this device. (optional)
     * @param userAgent The client being used. (optional)
     * @param accept Advertises which content types the client is able to understand. (optional, default to "application/json")
     * @return [Response]<[ApiV1CardsSetupPut200Response]>
     */
    @PUT("api/v1/cards/setup")
    suspend fun apiV1CardsSetupPut(@Body apiV1CardsSetupPutRequest: ApiV1CardsSetupPutRequest, @Query("locale") locale: LocaleApiV1CardsSetupPut? = null, @Query("filter[client]") filterClient: String? = null, @Header("X-BW-Origin") xBWOrigin: String? = null, @Header("X-Fingerprint") xFingerprint: java.util.UUID? = null, @Header("User-Agent") userAgent: String? = null, @Header("Accept") accept: String? = "application/json"): Response<ApiV1CardsSetupPut200Response>

    /**
     * Values: apple_pay,card,braintree,klarna
     *
     * Possible values: <ul><li><code>"apple_pay"</code></li><li><code>"card"</code></li><li><code>"braintree"</code></li><li><code>"klarna"</code></li></ul>
     */
    @Suppress("ENUM_ENTRY_NAME_CASE")
    enum class KindApiV1CardsGet(val value: kotlin.String) {
                // Each entry's name, value and @Json name are the same string. Moshi reads and
                // writes the @Json name, so change all three together when a kind is added or
                // renamed.
                @Json(name = "apple_pay")
        apple_pay("apple_pay"),
                @Json(name = "card")
        card("card"),
                @Json(name = "braintree")
        braintree("braintree"),
                @Json(name = "klarna")
        klarna("klarna")
    }
    /**
     * Locale sent with the request.
     *
     * Possible values: <ul><li><code>"en"</code></li><li><code>"de"</code></li><li><code>"de-AT"</code></li><li><code>"da"</code></li><li><code>"nl"</code></li><li><code>"nl-BE"</code></li></ul>
     */
    @Suppress("ENUM_ENTRY_NAME_CASE")
    enum class LocaleApiV1CardsGet(val value: kotlin.String) {
                /**
                 * Lowercase entry names mirror the wire strings, which is why ENUM_ENTRY_NAME_CASE
                 * is suppressed above.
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
                /**
                 * The same rule as deMinusAT applies here: "nl-BE" is the string, and nlMinusBE is
                 * only the Kotlin name.
                 */
                @Json(name = "nl-BE")
        nlMinusBE("nl-BE")
    }
    /**
     * Locale sent with the request.
     *
     * Possible values: <ul><li><code>"en"</code></li><li><code>"de"</code></li><li><code>"de-AT"</code></li><li><code>"da"</code></li><li><code>"nl"</code></li><li><code>"nl-BE"</code></li></ul>
     */
    @Suppress("ENUM_ENTRY_NAME_CASE")
    enum class LocaleApiV1CardsIdDelete(val value: kotlin.String) {
                /**
                 * This enum holds the same six locales as LocaleApiV1CardsGet but is a separate
                 * type, so a locale for one call cannot be passed to another. Adding a locale
                 * means editing every such enum.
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
    /**
     * Locale sent with the request.
     *
     * Possible values: <ul><li><code>"en"</code></li><li><code>"de"</code></li><li><code>"de-AT"</code></li><li><code>"da"</code></li><li><code>"nl"</code></li><li><code>"nl-BE"</code></li></ul>
     */
    @Suppress("ENUM_ENTRY_NAME_CASE")
    enum class LocaleApiV1CardsPost(val value: kotlin.String) {
                /**
                 * Kept identical to the other locale enums here, so the creation call can only
                 * send the six strings listed.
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
    /**
     * Locale sent with the request.
     *
     * Possible values: <ul><li><code>"en"</code></li><li><code>"de"</code></li><li><code>"de-AT"</code></li><li><code>"da"</code></li><li><code>"nl"</code></li><li><code>"nl-BE"</code></li></ul>
     */
    @Suppress("ENUM_ENTRY_NAME_CASE")
    enum class LocaleApiV1CardsSetupPut(val value: kotlin.String) {
                /**
                 * Used only by apiV1CardsSetupPut; its entries and strings match the other locale
                 * enums one for one.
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
