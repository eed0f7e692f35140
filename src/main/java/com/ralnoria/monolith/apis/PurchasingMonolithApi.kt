package com.ralnoria.monolith.apis

import com.ralnoria.monolith.infrastructure.CollectionFormats
import com.ralnoria.monolith.models.ApplyCodeToPurchase200Response
import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Both calls are PUTs with the discount code in the path. Retrofit URL-encodes path values, so a
 * code containing a slash or a space stays one segment. A null include leaves the query off
 * entirely.
 */
interface PurchasingMonolithApi {
    /**
     * Set a discount code for a purchase.
     *
     * @param purchaseId id of the purchase for which discount code is being applied
     * @param code discount code identifying the promo code
     * @param include The included calculations for Code (comma separated) (optional)
     * @return [ApplyCodeToPurchase200Response]
     */
    @PUT("api/2023-10-23/purchases/{purchaseId}/add_code/{code}")
    suspend fun applyCodeToPurchase(@Path("purchaseId") purchaseId: kotlin.Int, @Path("code") code: kotlin.String, @Query("include") include: CollectionFormats.CSVParams? = null): Response<ApplyCodeToPurchase200Response>

    /**
     * Remove a discount code from a purchase.
     *
     * @param purchaseId id of the purchase for which discount code is being removed
     * @param code discount code identifying the promo code
     * @param include The included calculations for Code (comma separated) (optional)
     * @return [ApplyCodeToPurchase200Response]
     */
    @PUT("api/2023-10-23/purchases/{purchaseId}/remove_code/{code}")
    suspend fun removeCodeFromPurchase(@Path("purchaseId") purchaseId: kotlin.Int, @Path("code") code: kotlin.String, @Query("include") include: CollectionFormats.CSVParams? = null): Response<ApplyCodeToPurchase200Response>

    /**
     * Values accepted in the include query of [applyCodeToPurchase].
     */
    enum class IncludeApplyCodeToPurchase(val value: kotlin.String) {
        // The include parameter is typed as CollectionFormats.CSVParams, not this enum, so these
        // values reach a request only through that wrapper. Dotted names are sent as written; the
        // Kotlin names spell the dot as "Period" because an identifier cannot contain it.
        @Json(name = "code") code("code"),

        @Json(name = "gift_voucher") gift_voucher("gift_voucher"),

        @Json(name = "gift_vouchers") gift_vouchers("gift_vouchers"),

        @Json(name = "gift_voucher_redemptions") gift_voucher_redemptions("gift_voucher_redemptions"),

        @Json(name = "orders") orders("orders"),

        @Json(name = "orders.shipping_address") ordersPeriodShipping_address("orders.shipping_address"),

        @Json(name = "orders.product") ordersPeriodProduct("orders.product"),

        @Json(name = "orders.sku") ordersPeriodSku("orders.sku"),

        @Json(name = "orders.addon_sku") ordersPeriodAddon_sku("orders.addon_sku"),

        @Json(name = "orders.addon_skus") ordersPeriodAddon_skus("orders.addon_skus"),

        @Json(name = "orders.shipping_option") ordersPeriodShipping_option("orders.shipping_option");

        // Returns the wire string, so the query carries "orders.sku" and not the constant name
        // "ordersPeriodSku".
        override fun toString(): kotlin.String = value.toString()
    }

    /**
     * Values accepted in the include query of [removeCodeFromPurchase].
     */
    enum class IncludeRemoveCodeFromPurchase(val value: kotlin.String) {
        /**
         * Matches the apply list entry for entry but is a separate type, so editing one list does
         * not change the other.
         */
        @Json(name = "code") code("code"),

        @Json(name = "gift_voucher") gift_voucher("gift_voucher"),

        @Json(name = "gift_vouchers") gift_vouchers("gift_vouchers"),

        @Json(name = "gift_voucher_redemptions") gift_voucher_redemptions("gift_voucher_redemptions"),

        @Json(name = "orders") orders("orders"),

        @Json(name = "orders.shipping_address") ordersPeriodShipping_address("orders.shipping_address"),

        @Json(name = "orders.product") ordersPeriodProduct("orders.product"),

        @Json(name = "orders.sku") ordersPeriodSku("orders.sku"),

        @Json(name = "orders.addon_sku") ordersPeriodAddon_sku("orders.addon_sku"),

        @Json(name = "orders.addon_skus") ordersPeriodAddon_skus("orders.addon_skus"),

        @Json(name = "orders.shipping_option") ordersPeriodShipping_option("orders.shipping_option");

        override fun toString(): kotlin.String = value.toString()
    }
}
