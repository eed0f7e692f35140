/*
 * Describes the JSON body of a purchase request that Moshi turns into text through generated
 * adapters. The nested data classes follow the JSON tree: a top-level data object holds a type and
 * attributes, and those attributes hold the user, a list of orders and a credit flag. Every
 * property is nullable and defaults to null, so callers fill in only the parts they need. Unless
 * the Moshi writer is set to serialize nulls, those unset parts are left out of the output.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseRequest(
    @Json(name = "data") val data: Data? = null,
    @Json(name = "filter[client]") val filterclient: String? = null
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "attributes") val attributes: Attributes? = null,
        @Json(name = "type") val type: String? = null
    ) {
        /**
         * A null ordersAttributes leaves the key out, while an empty list is written as [], so the
         * two are not interchangeable.
         */
        @JsonClass(generateAdapter = true)
        data class Attributes(
            @Json(name = "user_attributes") val userAttributes: UserAttributes? = null,
            @Json(name = "orders_attributes") val ordersAttributes: List<OrdersAttribute>? = null,
            @Json(name = "use_credit") val useCredit: Boolean? = null
        ) {
            /**
             * One entry per order, so several orders can go in one request. Its id, sku_id and
             * sku_association_id are separate integer fields, and destroy is written under the key
             * "_destroy".
             */
            @JsonClass(generateAdapter = true)
            data class OrdersAttribute(
                @Json(name = "id") val id: Int? = null,
                @Json(name = "addon_sku_ids") val addonSkuIds: List<Int>? = null,
                @Json(name = "first_delivery") val firstDelivery: String? = null,
                @Json(name = "gift_message") val giftMessage: String? = null,
                @Json(name = "product_attributes") val productAttributes: ProductAttributes? = null,
                @Json(name = "shipping_address_attributes")
                val shippingAddressAttributes: ShippingAddressAttributes? = null,
                @Json(name = "shipping_option_id") val shippingOptionId: Int? = null,
                @Json(name = "sku_id") val skuId: Int? = null,
                @Json(name = "sku_association_id") val skuAssociationId: Int? = null,
                @Json(name = "_destroy") val destroy: String? = null
            ) {
                /**
                 * The code gives no units for duration or frequency; they are plain integers.
                 */
                @JsonClass(generateAdapter = true)
                data class ProductAttributes(
                    @Json(name = "duration") val duration: Int? = null,
                    @Json(name = "frequency") val frequency: Int? = null,
                    @Json(name = "lily_free") val lilyFree: Boolean? = null
                )

                /**
                 * Every address field is a string except shipping_country_id, which is an integer.
                 */
                @JsonClass(generateAdapter = true)
                data class ShippingAddressAttributes(
                    @Json(name = "city") val city: String? = null,
                    @Json(name = "company") val company: String? = null,
                    @Json(name = "country") val country: String? = null,
                    @Json(name = "line1") val line1: String? = null,
                    @Json(name = "line2") val line2: String? = null,
                    @Json(name = "name") val name: String? = null,
                    @Json(name = "postcode") val postcode: String? = null,
                    @Json(name = "postcode_anywhere_uid") val postcodeAnywhereUid: String? = null,
                    @Json(name = "shipping_country_id") val shippingCountryId: Int? = null
                )
            }

            @JsonClass(generateAdapter = true)
            data class UserAttributes(
                @Json(name = "full_name") val fullName: String? = null,
                @Json(name = "email") val email: String? = null
            )
        }
    }
}
