/*
 * Describes the body sent when paying or validating a purchase, laid out as a top-level "data"
 * object that holds an id, a type and an "attributes" object. Every field is nullable and defaults
 * to null, so a caller sets only the parts it needs. The nested classes mirror the JSON nesting
 * one to one, and each @Json name gives the wire key.
 */
package com.ralnoria.data.datasources.monolith.purchasing.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRequest(

    @Json(name = "data")
    val data: Data? = null
) {
    /**
     * The Kotlin name purchaseId is written and read under the JSON key "id".
     */
    @JsonClass(generateAdapter = true)
    data class Data(

        @Json(name = "attributes")
        val attributes: Attributes? = null,

        @Json(name = "id")
        val purchaseId: Int? = null,

        @Json(name = "type")
        val type: RequestType? = null
    ) {

        @JsonClass(generateAdapter = true)
        data class Attributes(

            @Json(name = "credit_card_attributes")
            val creditCardAttributes: CreditCardAttributes? = null,

            @Json(name = "terms_accepted")
            val termsAccepted: Boolean? = null,

            @Json(name = "terms_displayed")
            val termsDisplayed: Boolean? = null
        ) {

            @JsonClass(generateAdapter = true)
            data class CreditCardAttributes(

                @Json(name = "id")
                val cardId: Int? = null,

                @Json(name = "store_card")
                val storeCard: Boolean? = null,

                @Json(name = "payment_method")
                val paymentMethod: RequestPaymentMethod? = null
            ) {
                /**
                 * The enum is not given a generated adapter.
                 */
                @JsonClass(generateAdapter = false)
                enum class RequestPaymentMethod {
                    CARD, BANCONTACT, IDEAL;

                    override fun toString(): String {
                        // The lowercase constant name is returned, so BANCONTACT gives
                        // "bancontact".
                        return name.lowercase()
                    }
                }
            }
        }

        @JsonClass(generateAdapter = false)
        enum class RequestType {
            /**
             * This is the only constant, and its toString gives "purchases".
             */
            PURCHASES;

            override fun toString(): String {
                return name.lowercase()
            }
        }
    }
}
