package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.RetrieveSkuReviews200Response
import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * limit is sent as 100 unless the caller passes another value; a null limit is dropped from the
 * query, and a null locale sends no locale.
 */
interface ReviewsMonolithApi {
    /**
     * Fetch reviews (can also optionally provide a locale).
     *
     * @param limit The number of reviews to return (default 100) (optional)
     * @param locale locale preference for reviews (optional)
     * @return [RetrieveSkuReviews200Response]
     */
    @GET("api/v1/reviews")
    suspend fun retrieveSkuReviews(@Query("limit") limit: kotlin.Int? = 100, @Query("locale") locale: LocaleRetrieveSkuReviews? = null): Response<RetrieveSkuReviews200Response>

    /**
     * locale preference for reviews
     */
    enum class LocaleRetrieveSkuReviews(val value: kotlin.String) {
        // Region variants use a hyphen, which the Kotlin names spell as "Minus".
        @Json(name = "en") en("en"),

        @Json(name = "fr") fr("fr"),

        @Json(name = "de") de("de"),

        @Json(name = "de-AT") deMinusAT("de-AT"),

        @Json(name = "nl") nl("nl"),

        @Json(name = "nl-BE") nlMinusBE("nl-BE"),

        @Json(name = "da") da("da");

        // Returns the tag itself, so the query carries "de-AT" and not "deMinusAT".
        override fun toString(): kotlin.String = value.toString()
    }
}
