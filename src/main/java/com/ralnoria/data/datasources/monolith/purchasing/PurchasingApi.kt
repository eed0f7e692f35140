package com.ralnoria.data.datasources.monolith.purchasing

import com.ralnoria.data.datasources.monolith.purchasing.model.request.PaymentRequest
import com.ralnoria.data.datasources.monolith.purchasing.model.request.PurchaseRequest
import com.ralnoria.data.datasources.monolith.purchasing.model.response.PurchaseResponse
import com.ralnoria.monolith.infrastructure.CollectionFormats.CSVParams
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This class provides all the API calls to manage the user Purchases
 */
@Suppress("KDocMissingDocumentation")
interface PurchasingApi {
    /**
     * Retrieve an existing purchase.
     *
     * @param purchaseId The ID of the purchase
     * @param include Array of includes
     * @return [Response]<[PurchaseResponse]>
     */
    @GET("api/v3/purchases/{purchaseId}?gift_card_as_addon=true")
    suspend fun fetchPurchase(
        @Path("purchaseId") purchaseId: Int,
        @Query("include") include: CSVParams? = null,
    ): Response<PurchaseResponse>

    /**
     * Updates the user's purchase
     *
     * @param purchaseId The ID of the purchase
     * @param purchase The purchase object to be updated
     * @return [Response]<[PurchaseResponse]>
     */
    @Headers(
        "Content-Type: application/vnd.api+json",
    )
    /**
     * gift_card_as_addon=true is fixed in the path, so every call sends it. Retrofit appends
     * include after it, and leaves include out entirely when it is null.
     */
    @PUT("api/v3/purchases/{purchaseId}?gift_card_as_addon=true")
    suspend fun updatePurchase(
        @Path("purchaseId") purchaseId: Int,
        @Body purchase: PurchaseRequest? = null,
        @Query("include") include: CSVParams? = null,
    ): Response<PurchaseResponse>

    /**
     * Creates the order using the stored elements in the purchase object.
     *
     * @param purchase
     * @param include
     * @return [Response]<[PurchaseResponse]>
     */
    @Headers(
        "Content-Type: application/vnd.api+json",
    )
    @POST("api/v3/purchases?gift_card_as_addon=true")
    suspend fun createPurchase(
        @Body purchase: PurchaseRequest? = null,
        @Query("include") include: CSVParams? = null,
    ): Response<PurchaseResponse>

    /**
     * Apply a code to a Purchase, for ie. a promo code.
     *
     * @param purchaseId
     * @param code
     * @param include Array of includes
     * @return [Response]<[PurchaseResponse]>
     */
    @Headers(
        "Content-Type: application/vnd.api+json",
    )
    /**
     * Unlike the v3 purchase calls, this uses a dated API path and sends no gift_card_as_addon
     * flag. The code is a path segment that Retrofit percent-encodes, so a code containing '/'
     * stays one segment.
     */
    @PUT("api/2023-10-23/purchases/{purchaseId}/add_code/{code}")
    suspend fun applyCodeToPurchase(
        @Path("purchaseId") purchaseId: Int,
        @Path("code") code: String,
        @Query("include") include: CSVParams? = null,
    ): Response<PurchaseResponse>

    /**
     * Remove a code you applied to your purchase
     *
     * @param purchaseId Id of the purchase you want to remove the code from
     * @param code The code you want to remove
     * @param include Array of includes
     * @return [Response]<[PurchaseResponse]>
     */
    @Headers(
        "Content-Type: application/vnd.api+json",
    )
    /**
     * Mirrors applyCodeToPurchase: same dated path and the same encoding of code, with remove_code
     * as the action.
     */
    @PUT("api/2023-10-23/purchases/{purchaseId}/remove_code/{code}")
    suspend fun removeCodeFromPurchase(
        @Path("purchaseId") purchaseId: Int,
        @Path("code") code: String,
        @Query("include") include: CSVParams? = null,
    ): Response<PurchaseResponse>

    /**
     * Pays the purchase.
     *
     * @param purchaseId
     * @param paymentRequest Request with payment data
     * @return [Response]<[Unit]>
     */
    @Headers(
        "Content-Type: application/vnd.api+json",
    )
    /**
     * The response is Unit, so the body is dropped and success can only be judged from the status
     * code. No include or gift_card_as_addon flag is sent here.
     */
    @PUT("api/v3/purchases/{purchaseId}/pay")
    suspend fun payPurchase(
        @Path("purchaseId") purchaseId: Int,
        @Body paymentRequest: PaymentRequest? = null,
    ): Response<Unit>

    /**
     * Validate a purchase.
     *
     * @param purchaseId
     * @param paymentRequest Request with payment data
     * @param include Array of includes
     * @return [Response]<[Unit]>
     */
    @Headers(
        "Content-Type: application/vnd.api+json",
        "Accept: application/json",
    )
    /**
     * This is the only call that also sends Accept: application/json. Its Unit response means only
     * the status code carries the outcome.
     */
    @POST("api/v3/purchases/{purchaseId}/validate?gift_card_as_addon=true")
    suspend fun validatePurchase(
        @Path("purchaseId") purchaseId: Int,
        @Body paymentRequest: PaymentRequest? = null,
        @Query("include") include: CSVParams? = null,
    ): Response<Unit>
}
