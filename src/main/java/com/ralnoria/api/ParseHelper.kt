/*
 * Turns basket, order and card models into nested maps for request bodies, and reads values such
 * as the purchase token, payment client secret, favourite SKU ids and order arrays out of JSON
 * responses. setOrderParameters nests the maps built by the private product and address helpers,
 * and getSubmitPurchaseParams wraps card data in a data/attributes envelope. parseContentsAPI
 * scans a contents array at most twice: first against the brand's content names from
 * ProductConfigs, then against the default names if the first pass filled no slot. No state is
 * kept between calls.
 */
package com.ralnoria.api

import com.ralnoria.common.User
import com.ralnoria.common.Utils
import com.ralnoria.common.Utils.EFrequency
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.Card
import com.ralnoria.model.EDuration
import com.ralnoria.model.Recipient
import com.ralnoria.presentation.common.ProductConfigs
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class ParseHelper {

    companion object {
        private object ContentsVals {
            const val type = "contents"
        }

        private object ContentsKeys {
            const val type = "type"
            const val attributes = "attributes"
            const val content = "content"
            const val name = "name"
        }

        /**
         * Uses opt lookups, so a missing or non-object data or attributes gives null instead of
         * throwing.
         */
        fun getDataAttributes(json: JSONObject?): JSONObject? {
            return if (json != null) {
                json.optJSONObject("data")?.optJSONObject("attributes")
            } else {
                null
            }
        }

        /**
         * Each step uses a get call, which throws JSONException on a missing or mistyped key
         * rather than yielding null; only a null json returns null.
         */
        fun getOrdersFromRelationships(json: JSONObject?): JSONArray? {
            return if (json != null) {
                json.getJSONObject("data")
                    ?.getJSONObject("relationships")
                    ?.getJSONObject("orders")
                    ?.getJSONArray("data")
            } else {
                null
            }
        }

        /**
         * A destroyed order sends only _destroy and id; otherwise it sends the delivery, SKU,
         * addon, shipping, product and address fields. In both cases id is added last through
         * Utils.safePutObject.
         */
        fun setOrderParameters(order: BasketOrder): Map<String?, Any?> {
            val body: MutableMap<String?, Any?> = HashMap()
            if (order.destroy) {
                body["_destroy"] = "1"
            } else {
                body["first_delivery"] = Utils.shortStringFromDate(order.deliveryDate)
                body["sku_id"] = order.product?.id
                body["addon_sku_ids"] = order.addonIds
                // The original shipping option takes precedence over the current one whenever it
                // is set.
                if (order.originalShippingOption != null) {
                    body["shipping_option_id"] = order.originalShippingOption?.id
                } else {
                    body["shipping_option_id"] = order.shippingOption?.id
                }
                if (!Utils.isEmpty(order.shippingNote)) {
                    body["shipping_note"] = order.shippingNote
                }
                if (!Utils.isEmpty(order.giftMessage)) {
                    body["gift_message"] = order.giftMessage
                }
                body["product_attributes"] = setProductParameters(order)
                val recipient = order.recipient
                // A recipient without an id sends a full address only when both name and address1
                // are non-empty, and otherwise sends no shipping_address_attributes key; a saved
                // recipient is referenced by id alone.
                if (recipient.id == null) {
                    if (!Utils.isEmpty(recipient.name) && !Utils.isEmpty(recipient.address1)) {
                        body["shipping_address_attributes"] = setAddressParameters(recipient)
                    }
                } else {
                    val reference: MutableMap<String, Any?> = HashMap()
                    reference["id"] = recipient.id
                    body["shipping_address_attributes"] = reference
                }
            }
            Utils.safePutObject(body, "id", order.orderId)
            return body
        }

        private fun setProductParameters(order: BasketOrder): Map<String, Any?> {
            val body: MutableMap<String, Any?> = HashMap()
            val duration = order.duration

            // Every duration except the 52-weekly delivery count takes this branch. For example,
            // with a non-subscription product, a duration of 3 sends duration 3 with the monthly
            // frequency, and a duration of 1 sends the single frequency. Subscription-only
            // products always send duration 0.
            if (null == EDuration.WEEKLY_52.deliveryCount || duration != EDuration.WEEKLY_52.deliveryCount) {
                body["duration"] = if (order.product != null && order.product!!.isSubscriptionOnly) 0 else order.duration
                if (order.product != null && order.product!!.isSubscriptionOnly) {
                    // A subscription-only order with no frequency of its own defaults to weekly.
                    body["frequency"] = if (order.frequency != null) order.frequency else EFrequency.WEEKLY.value
                } else if (order.duration > 1) {
                    body["frequency"] = EFrequency.MONTHLY.value
                } else {
                    body["frequency"] = EFrequency.SINGLE.value
                }
            } else {
                // 52 weekly deliveries are sent as a weekly frequency over the 12-month delivery count
                body["duration"] = EDuration.MONTHLY_12.deliveryCount
                body["frequency"] = EFrequency.WEEKLY.value
            }
            // lily_free is sent as the string from Utils.toString, not as a boolean.
            body["lily_free"] = Utils.toString(order.lilyFree)
            return body
        }

        /**
         * Guest name and email are put in as they are, so a null value still produces its key.
         */
        fun setUserParameters(basket: Basket): Map<String?, Any?> {
            val body: MutableMap<String?, Any?> = HashMap()
            body["full_name"] = basket.guestUserName
            body["email"] = basket.guestUserEmail
            return body
        }

        /**
         * Every address field goes through Utils.safePutString, and the shipping country id goes
         * through safePutObject.
         */
        private fun setAddressParameters(rec: Recipient): Map<String?, Any?> {
            val body: MutableMap<String?, Any?> = HashMap()
            Utils.safePutString(body, "name", rec.name)
            Utils.safePutString(body, "company", rec.company)
            Utils.safePutString(body, "line1", rec.address1)
            Utils.safePutString(body, "line2", rec.address2)
            Utils.safePutString(body, "postcode", rec.postcode)
            Utils.safePutString(body, "city", rec.city)
            Utils.safePutString(body, "country", rec.countryCode)
            Utils.safePutString(body, "postcode_anywhere_uid", rec.postcodeAnywhereId)
            Utils.safePutString(body, "phone_number", rec.getmPhoneNumber())
            Utils.safePutObject(body, "shipping_country_id", rec.getmShippingCountryId())
            return body
        }

        fun getSubmitPurchaseParams(basket: Basket): Map<String?, Any?> {
            val body: MutableMap<String?, Any?> = HashMap()
            val attributes: MutableMap<String, Any?> = HashMap()
            val cc: MutableMap<String, Any?> = HashMap()
            val card: Card? = basket.card
            // Card details are sent only when the card has an id; otherwise credit_card_attributes
            // is an empty map. store_card needs a logged-in user, and then either a non-temporary
            // card or saveCard. For example, a logged-in user with a temporary card and saveCard
            // false gives false.
            if (card != null && card.id != null) {
                cc["id"] = card.id
                cc["store_card"] = User.isLoggedIn() && (!card.isTemporary || basket.saveCard)
            }
            attributes["credit_card_attributes"] = cc
            // Both terms flags are always sent as false.
            attributes["terms_accepted"] = false
            attributes["terms_displayed"] = false
            val data: MutableMap<String?, Any?> = HashMap()

            data["attributes"] = attributes
            data["type"] = "purchases"
            data["id"] = basket.purchaseId
            body["data"] = data
            return body
        }

        /**
         * The token is read from the response's headers object with a case-insensitive key match;
         * missing headers give null.
         */
        fun getPurchaseToken(json: JSONObject?): String? {
            return if (json != null) {
                val headers = json.optJSONObject("headers")
                getIgnoreCase(headers, "HTTP_X_PURCHASE_TOKEN")?.toString()
            } else {
                null
            }
        }

        /**
         * Scans the keys in the JSONObject's iteration order and returns the value of the first
         * key that equals the requested one, ignoring case. A null key never matches, so it
         * returns null.
         */
        private fun getIgnoreCase(jobj: JSONObject?, key: String?): Any? {
            if (jobj != null) {
                val iter = jobj.keys()
                while (iter.hasNext()) {
                    val key1 = iter.next()
                    if (key1.equals(key, ignoreCase = true)) {
                        return jobj[key1]
                    }
                }
                return null
            }
            return null
        }

        fun getPaymentClientSecret(json: JSONObject?): String? {
            return if (json != null) {
                val data =
                    json.optJSONObject("data")

                val attributes = data?.optJSONObject("attributes")

                // When attributes exist but client_secret does not, optString returns an empty
                // string rather than null.
                attributes?.optString("client_secret")

            } else {
                null
            }
        }

        /**
         * Skips entries that are not objects, that lack attributes, or whose sku_id
         * Utils.safeNumberValue returns as null. A null json or a missing data array gives an
         * empty list.
         */
        fun getFavouritesSkuIds(json: JSONObject?): List<Number> {
            val skuIds: MutableList<Number> = ArrayList()
            if (json != null) {
                val data =
                    json.optJSONArray("data")
                if (data != null) {
                    val n = data.length()
                    for (i in 0 until n) {
                        val item = data.optJSONObject(i)
                        if (item != null) {
                            val att = item.optJSONObject("attributes")
                            if (att != null) {
                                val skuId = Utils.safeNumberValue(att, "sku_id")
                                if (skuId != null) {
                                    skuIds.add(skuId)
                                }
                            }
                        }
                    }
                }
            }
            return skuIds
        }

        // Falls back to the default content names when nothing matched the brand's names
        fun parseContentsAPI(jsonArray: JSONArray): ContentsAPIModel {
            var model =
                parseContentsAPILoop(jsonArray, false)
            // The default pass runs only when all four slots stayed null. A partial brand match is
            // returned as it is, even if other slots are empty.
            if (model.isEmpty()) {
                model = parseContentsAPILoop(jsonArray, true)
            }
            return model
        }

        /**
         * iscDefault chooses whether all four content names come from ProductConfigs.Default or
         * from ProductConfigs.Brand.
         */
        private fun parseContentsAPILoop(
            jsonArray: JSONArray,
            iscDefault: Boolean
        ): ContentsAPIModel {
            val jResponse =
                ContentsAPIModel()

            val contentsMobileNav = if (iscDefault) {
                ProductConfigs.Default.mobileNavBar
            } else {
                ProductConfigs.Brand.mobileNavBar
            }

            val contentsMobileSubNav = if (iscDefault) {
                ProductConfigs.Default.mobileSubNavBar
            } else {
                ProductConfigs.Brand.mobileSubNavBar
            }

            val contentsMobileExternalLinks = if (iscDefault) {
                ProductConfigs.Default.mobileExternalLinks
            } else {
                ProductConfigs.Brand.mobileExternalLinks
            }

            val contentsMobileSettings = if (iscDefault) {
                ProductConfigs.Default.mobileSettings
            } else {
                ProductConfigs.Brand.mobileSettings
            }

            val iterator: Int = jsonArray.length()

            for (i in 0 until iterator) {
                val result = jsonArray.optJSONObject(i)
                // Type is lowercased with Locale.ROOT before comparison. A missing type becomes ""
                // and never matches, and a non-object element yields null and is skipped.
                val type = result?.optString(ContentsKeys.type, "")?.lowercase(Locale.ROOT)

                if (type == ContentsVals.type) {
                    if (result?.has(ContentsKeys.attributes) == true) {
                        val attributes =
                            result.optJSONObject(ContentsKeys.attributes)

                        val content = attributes?.optJSONArray(ContentsKeys.content)
                        // Name is lowercased, so it matches only a configured name that equals its
                        // lowercase form.
                        val name = attributes?.optString(ContentsKeys.name, "")
                            ?.lowercase(Locale.ROOT)

                        // Only the first branch equal to name runs. A later entry with the same
                        // name overwrites an earlier one, and content that is not an array stores
                        // null in its slot.
                        when (name) {
                            contentsMobileNav -> {
                                jResponse.jMobileFilters = content
                            }
                            contentsMobileSubNav -> {
                                jResponse.jMobileSubFilters = content
                            }
                            contentsMobileExternalLinks -> {
                                jResponse.jExternalLinks = content
                            }
                            contentsMobileSettings -> {
                                jResponse.jSettings = content
                            }
                        }
                    }
                }
            }
            return jResponse
        }
    }
}
