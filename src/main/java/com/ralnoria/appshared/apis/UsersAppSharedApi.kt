package com.ralnoria.appshared.apis

import com.ralnoria.appshared.models.ApiV1UsersCheckEmailRegisteredGet200Response
import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Because email is optional in the signature, a null email sends the request without an email
 * parameter. Unlike the cards and config calls, this one takes no filter[client]. A non-2xx status
 * comes back as a Response with isSuccessful false rather than throwing.
 */
interface UsersAppSharedApi {
    /**
     * checks if the passed in email has been registered.
     *
     * @param email The email to check. (optional)
     * @param locale  (optional)
     * @param xBWOrigin A url for what you are doing. (optional)
     * @param xFingerprint Consistent unique ID for this device. (optional)
     * @param userAgent The client being used. (optional)
     * @param accept Advertises which content types the client is able to understand. (optional, default to "application/json")
     * @return [Response]<[ApiV1UsersCheckEmailRegisteredGet200Response]>
     */
    @GET("api/v1/users/check_email_registered")
    suspend fun apiV1UsersCheckEmailRegisteredGet(@Query("email") email: kotlin.String? = null, @Query("locale") locale: LocaleApiV1UsersCheckEmailRegisteredGet? = null, @Header("X-BW-Origin") xBWOrigin: String? = null, @Header("X-Fingerprint") xFingerprint: java.util.UUID? = null, @Header("User-Agent") userAgent: String? = null, @Header("Accept") accept: String? = "application/json"): Response<ApiV1UsersCheckEmailRegisteredGet200Response>

    /**
     * Locale sent with the request.
     *
     * Possible values: <ul><li><code>"en"</code></li><li><code>"de"</code></li><li><code>"de-AT"</code></li><li><code>"da"</code></li><li><code>"nl"</code></li><li><code>"nl-BE"</code></li></ul>
     */
    @Suppress("ENUM_ENTRY_NAME_CASE")
    enum class LocaleApiV1UsersCheckEmailRegisteredGet(val value: kotlin.String) {
                // This enum has the same six locales as the other locale enums but is a type of
                // its own, so only this call accepts it.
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
