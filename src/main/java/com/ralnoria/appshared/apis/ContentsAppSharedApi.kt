package com.ralnoria.appshared.apis

import com.ralnoria.appshared.models.ApiV2ContentsGet200Response
import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Only locale and filter[name] are sent, and each is dropped when null; with neither set, the
 * request has no query string.
 */
interface ContentsAppSharedApi {
    /**
     * retrieves a list of content for the given locale.
     *
     * @param locale  (optional)
     * @param filterName The name of the content to filter by. (optional)
     * @return [Response]<[ApiV2ContentsGet200Response]>
     */
    @GET("api/v2/contents")
    suspend fun apiV2ContentsGet(@Query("locale") locale: LocaleApiV2ContentsGet? = null, @Query("filter[name]") filterName: kotlin.String? = null): Response<ApiV2ContentsGet200Response>

    /**
     * Locale sent with the request.
     *
     * Possible values: <ul><li><code>"en"</code></li><li><code>"de"</code></li><li><code>"de-AT"</code></li><li><code>"da"</code></li><li><code>"nl"</code></li><li><code>"nl-BE"</code></li></ul>
     */
    @Suppress("ENUM_ENTRY_NAME_CASE")
    enum class LocaleApiV2ContentsGet(val value: kotlin.String) {
                // Lowercase entries mirror the wire strings. The hyphenated locales appear as
                // deMinusAT and nlMinusBE, with their real strings kept in value and @Json.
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
