package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.RetrieveProductsDeliverability200Response
import com.ralnoria.monolith.models.RetrieveProductsDeliverabilityRequest
import com.ralnoria.monolith.models.RetrieveSkuDetails200Response
import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so each one resolves under the base URL's path. A non-2xx reply
 * comes back as a Response rather than throwing; only transport or conversion failures throw. In
 * retrieveSkuDetails, a null shipping country, reviews limit or header is left off the request,
 * and reviewsLimit is sent as 20 unless the caller overrides it.
 */
interface ProductsMonolithApi {
    /**
     * Takes a list of products and returns their deliverability for the provided delivery date.
     *
     * @param shippingCountryId The id of the shipping country for deliverability
     * @param deliveryDate The date for which we want products deliverability
     * @param retrieveProductsDeliverabilityRequest The products to check
     * @return [RetrieveProductsDeliverability200Response]
     */
    @POST("api/2024-12-17/products-deliverability")
    suspend fun retrieveProductsDeliverability(@Query("shipping_country_id") shippingCountryId: ShippingCountryIdRetrieveProductsDeliverability, @Query("delivery_date") deliveryDate: kotlin.String, @Body retrieveProductsDeliverabilityRequest: RetrieveProductsDeliverabilityRequest): Response<RetrieveProductsDeliverability200Response>

    /**
     * Provides SKU details, including reviews.
     *
     * @param id The id of the SKU to fetch
     * @param shippingCountryId The id of the shipping country (optional)
     * @param reviewsLimit The number of reviews to return (default 20)
     * @param xBwOrigin The requesting platform (optional)
     * @param userAgent Custom User-Agent with the device OS (optional)
     * @return [RetrieveSkuDetails200Response]
     */
    @GET("api/v2/skus/{id}/details")
    suspend fun retrieveSkuDetails(@Path("id") id: kotlin.Int, @Query("shipping_country_id") shippingCountryId: ShippingCountryIdRetrieveSkuDetails? = null, @Query("reviews_limit") reviewsLimit: kotlin.Int? = 20, @Header("x_bw_origin") xBwOrigin: XBwOriginRetrieveSkuDetails? = null, @Header("user_agent") userAgent: kotlin.String? = null): Response<RetrieveSkuDetails200Response>

    /**
     * Shipping country ids accepted by [retrieveProductsDeliverability].
     */
    enum class ShippingCountryIdRetrieveProductsDeliverability(val value: kotlin.Int) {
        // Constant names start with an underscore because a Kotlin identifier cannot start with a
        // digit; the id sent is the number in value.
        @Json(name = "1") _1(1),

        @Json(name = "2") _2(2),

        @Json(name = "6") _6(6),

        @Json(name = "7") _7(7),

        @Json(name = "8") _8(8),

        @Json(name = "41") _41(41),

        @Json(name = "42") _42(42);

        // Retrofit turns query arguments into strings with toString, so this sends "1" rather than
        // the constant name "_1".
        override fun toString(): kotlin.String = value.toString()
    }

    /**
     * Shipping country ids accepted by [retrieveSkuDetails].
     */
    enum class ShippingCountryIdRetrieveSkuDetails(val value: kotlin.Int) {
        /**
         * Holds the same ids as the deliverability enum but is a separate type, so editing one
         * list does not change the other.
         */
        @Json(name = "1") _1(1),

        @Json(name = "2") _2(2),

        @Json(name = "6") _6(6),

        @Json(name = "7") _7(7),

        @Json(name = "8") _8(8),

        @Json(name = "41") _41(41),

        @Json(name = "42") _42(42);

        override fun toString(): kotlin.String = value.toString()
    }

    /**
     * Platforms accepted in the x_bw_origin header.
     */
    enum class XBwOriginRetrieveSkuDetails(val value: kotlin.String) {
        @Json(name = "iOS") iOS("iOS"),

        @Json(name = "Android") Android("Android");

        override fun toString(): kotlin.String = value.toString()
    }
}
