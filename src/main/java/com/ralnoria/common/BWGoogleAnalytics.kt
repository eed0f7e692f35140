/*
 * Sends app analytics to Firebase Analytics and to a Google Analytics tracker through static
 * companion members; the class itself is never instantiated. init must run before anything else,
 * because every other method reads lateinit clients and Kotlin throws
 * UninitializedPropertyAccessException if one is read before it is set. Purchase events are built
 * from either a Basket or a PurchaseState. Both paths flatten each order into addon item bundles
 * plus one product item priced as the order total minus its addons. Custom-dimension calls go to
 * the tracker, and all other events go to Firebase.
 */
package com.ralnoria.common

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.ralnoria.R
import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.ralnoria.model.DataManager
import com.ralnoria.utils.toPriceFromPennies
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import org.json.JSONObject
import java.util.HashMap

@Suppress("MemberVisibilityCanBePrivate")
class BWGoogleAnalytics private constructor() {

    companion object {
        private const val ECOMMERCE_PURCHASE = "ecommerce_purchase"
        /**
         * Custom dimension indices used by trackTrafficSource, one hit per non-null value.
         */
        private const val APPSFLYER_MEDIA_SOURCE_DIMENSION = 21
        private const val APPSFLYER_CAMPAIGN_DIMENSION = 22
        private const val APPSFLYER_CHANNEL_DIMENSION = 23

        /**
         * Mutable value shared across the process, starting at 1; callers read and write it
         * directly.
         */
        @JvmStatic
        var carouselPosition: Int = 1

        /**
         * Set only by init; every tracking method dereferences one of these three fields.
         */
        private lateinit var googleAnalytics: GoogleAnalytics
        private lateinit var firebaseAnalytics: FirebaseAnalytics
        private lateinit var tracker: Tracker

        @JvmStatic
        fun init(context: Context) {
            // The isInitialized guards make repeated init calls keep the first instances, while
            // the env user property is set again on every call.
            if (!this::firebaseAnalytics.isInitialized) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            }
            if (!this::googleAnalytics.isInitialized) {
                googleAnalytics = GoogleAnalytics.getInstance(context)
            }
            if (!this::tracker.isInitialized) {
                // Must come after the googleAnalytics assignment above, since the tracker is
                // created from that instance using the XML tracker configuration.
                tracker = googleAnalytics.newTracker(R.xml.google_analytics_tracker)
            }
            firebaseAnalytics.setUserProperty("env", "production")
        }

        @JvmStatic
        fun Activity.trackScreen() {
            val activityName = this::class.java.name
            val screenName = try {
                // The screen name is a string resource named after the activity's fully qualified
                // class name. If none exists, getIdentifier returns 0 and getString throws, so the
                // catch returns and that screen is never logged.
                val id = resources.getIdentifier(activityName, "string", packageName)
                resources.getString(id)
            } catch (e: Exception) {
                return
            }
            firebaseAnalytics.logEvent("openScreen", bundleOf("screenName" to screenName))
        }

        @JvmStatic
        fun trackUser(slug: String? = null) {
            // Sets both the Firebase user id and a userId property to the same slug; the default
            // null clears the user id.
            firebaseAnalytics.setUserId(slug)
            firebaseAnalytics.setUserProperty("userId", slug)
        }

        /**
         * Examples: 3 gives Bundle_3 and 2 gives Bundle, while 1, 0 or a negative duration gives
         * OneOff. getProductCategory collapses all variants to Bundle or OneOff.
         */
        private fun getProductVariant(duration: Int) = when (duration) {
            3 -> "Bundle_3"
            6 -> "Bundle_6"
            12 -> "Bundle_12"
            else -> if (duration > 1) "Bundle" else "OneOff"
        }

        @JvmStatic
        fun getProductCategory(duration: Int) = if (duration > 1) "Bundle" else "OneOff"

        @JvmStatic
        private fun getTrackData(order: BasketOrder, discountCode: String?): List<Bundle> {

            val trackData = mutableListOf<Bundle>()
            val dataManager = DataManager.getInstance()
            val currencyCode =
                dataManager.getShippingCountryForCountryCode(order.shippingOption?.countryCode).currencyCode
            var addonTotalPrice = 0.0
            order.addons.forEach { addon ->
                val addonPrice = addon.getStartPrice(!Utils.isEmpty(discountCode)).toDouble()
                addonTotalPrice += addonPrice
                trackData.add(
                    bundleOf(
                        FirebaseAnalytics.Param.ITEM_ID to addon.id.toInt(),
                        FirebaseAnalytics.Param.ITEM_NAME to addon.name,
                        FirebaseAnalytics.Param.ITEM_CATEGORY to "Addon",
                        FirebaseAnalytics.Param.PRICE to addonPrice,
                        FirebaseAnalytics.Param.CURRENCY to currencyCode,
                        FirebaseAnalytics.Param.QUANTITY to 1,
                        FirebaseAnalytics.Param.COUPON to discountCode)
                )
            }
            val orderTotalPrice = order.getTotalPrice()
            return trackData.also {
                it.add(
                    bundleOf(
                        FirebaseAnalytics.Param.ITEM_ID to (order.product?.id?:-1).toInt(),
                        FirebaseAnalytics.Param.ITEM_NAME to order.product?.name,
                        FirebaseAnalytics.Param.ITEM_VARIANT to getProductVariant(order.duration),
                        FirebaseAnalytics.Param.ITEM_CATEGORY to getProductCategory(order.duration),
                        FirebaseAnalytics.Param.PRICE to orderTotalPrice - addonTotalPrice,
                        FirebaseAnalytics.Param.CURRENCY to currencyCode,
                        FirebaseAnalytics.Param.QUANTITY to 1,
                        FirebaseAnalytics.Param.COUPON to discountCode))
            }
        }

        @JvmStatic
        fun Basket.trackPurchase(_discountCode: String?) {

            // An empty basket logs nothing.
            if (isEmpty()) return
            // A null code is sent as an empty string in every bundle of this event.
            val discountCode = _discountCode ?: ""
            val dataManager = DataManager.getInstance()
            // The event-level currency comes from the last order's shipping country, while each
            // item bundle uses its own order's country.
            val currencyCode =
                dataManager.getShippingCountryForCountryCode(lastOrder?.shippingOption?.countryCode).currencyCode

            firebaseAnalytics.logEvent(ECOMMERCE_PURCHASE, bundleOf(
                    FirebaseAnalytics.Param.CURRENCY to currencyCode,
                    FirebaseAnalytics.Param.VALUE to totalPrice,
                    FirebaseAnalytics.Param.TRANSACTION_ID to purchaseId,
                    FirebaseAnalytics.Param.COUPON to discountCode,
                    FirebaseAnalytics.Param.AFFILIATION to "Android",
                    FirebaseAnalytics.Param.ITEMS to ArrayList(orders.flatMap { getTrackData(it, discountCode) })
                ))
        }

        fun trackPurchase(purchaseState: PurchaseState?) {
            // A null state still logs the purchase event, but with an empty bundle.
            val bundle = if (purchaseState == null) bundleOf() else bundleOf(
                    FirebaseAnalytics.Param.CURRENCY to purchaseState.currency,
                    FirebaseAnalytics.Param.VALUE to (purchaseState.totalPrice?.toPriceFromPennies()?: 0.0),
                    FirebaseAnalytics.Param.TRANSACTION_ID to purchaseState.id,
                    FirebaseAnalytics.Param.COUPON to purchaseState.code?.code,
                    FirebaseAnalytics.Param.AFFILIATION to "Android",
                    FirebaseAnalytics.Param.ITEMS to ArrayList(purchaseState.orders.flatMap { order ->
                        var addonTotalPrice = 0.0
                        // map runs eagerly, so addonTotalPrice holds the full addon sum before the
                        // product bundle below subtracts it. Null addons give an empty list, and a
                        // missing addon price counts as 0.0.
                        val addonBundle = order.addons?.map { addon ->
                            val addonPrice = addon.price?: 0.0
                            addonTotalPrice += addonPrice
                            return@map bundleOf(
                                FirebaseAnalytics.Param.ITEM_ID to (addon.id ?: -1).toInt(),
                                FirebaseAnalytics.Param.ITEM_NAME to addon.name,
                                FirebaseAnalytics.Param.ITEM_CATEGORY to "Addon",
                                FirebaseAnalytics.Param.PRICE to addonPrice,
                                FirebaseAnalytics.Param.CURRENCY to purchaseState.currency,
                                FirebaseAnalytics.Param.QUANTITY to 1,
                                FirebaseAnalytics.Param.COUPON to purchaseState.code?.code
                            )
                        }?: listOf()

                        // A missing order total becomes 0.0, so the product price can go negative
                        // when addons have prices.
                        val orderTotalPrice = order.totalCostPennies?.toPriceFromPennies() ?: 0.0
                        return@flatMap addonBundle.toMutableList().also {
                            it.add(
                                bundleOf(
                                    FirebaseAnalytics.Param.ITEM_ID to (order.sku?.id ?: -1).toInt(),
                                    FirebaseAnalytics.Param.ITEM_NAME to order.sku?.name,
                                    FirebaseAnalytics.Param.ITEM_VARIANT to getProductVariant(order.productDuration?.deliveryCount ?: 0),
                                    FirebaseAnalytics.Param.ITEM_CATEGORY to getProductCategory(order.productDuration?.deliveryCount ?: 0),
                                    FirebaseAnalytics.Param.PRICE to orderTotalPrice - addonTotalPrice,
                                    FirebaseAnalytics.Param.CURRENCY to purchaseState.currency,
                                    FirebaseAnalytics.Param.QUANTITY to 1,
                                    FirebaseAnalytics.Param.COUPON to purchaseState.code?.code
                                )
                            )
                        }
                    })
            )
            firebaseAnalytics.logEvent(ECOMMERCE_PURCHASE, bundle)
        }

        @JvmStatic
        suspend fun <T> trackTiming(timing: ETiming, block: suspend () -> T): T {
            val startMillis = System.currentTimeMillis()
            val result = block.invoke()
            val endMillis = System.currentTimeMillis()
            timing.trackTiming(endMillis - startMillis)
            return result
        }

        @JvmStatic
        fun ETiming.trackTiming(interval: Long) {
            val category = when (this) {
                // Only these two address lookups are grouped under their own category; every other
                // ETiming value is logged as API.
                ETiming.FindAddressWithSearch, ETiming.GetAddressDetails -> "PostcodeAnywhere"
                else -> "API"
            }
            firebaseAnalytics.logEvent("timing", bundleOf(
                    "timingCategory" to category,
                    "timingVariable" to name,
                    "timingValue" to interval))
        }

        @JvmStatic
        fun trackInstall(referringParams: JSONObject?) {
            // Logs only when the params flag a first session; null params or a false or missing
            // flag return without logging.
            val params = referringParams.takeIf { it?.optBoolean("+is_first_session", false) == true }
                    ?: return
            @Suppress("UNCHECKED_CAST")
            trackInstall(Gson().fromJson(params.toString(), HashMap::class.java) as Map<String, Any>)
        }

        @JvmStatic
        fun trackInstall(referringParams: Map<String, Any>) {
            val bundle = bundleOf()
            referringParams.forEach {
                // Each value is stringified with a template, so a null value becomes the text
                // "null".
                bundle.putString(it.key, "${it.value}")
            }
            firebaseAnalytics.logEvent("install", bundle)
        }

        @JvmStatic
        fun trackResumeApp() {
            firebaseAnalytics.logEvent("resumeApp", null)
        }

        @JvmStatic
        fun trackEvent(label: String?, action: String?) {
            // A null or blank action is dropped because it is used as the event name; a blank
            // label sends the event without parameters.
            if (action.isNullOrBlank()) return
            val bundle = if (!label.isNullOrBlank()) bundleOf("eventLabel" to label) else null
            firebaseAnalytics.logEvent(action, bundle)
        }

        @JvmStatic
        fun trackShippingCountry(shippingCountryId: Int) {
            // Sends an event hit that carries only this custom dimension, with the id as text.
            tracker.send(HitBuilders.EventBuilder()
                    .setCustomDimension(18, "$shippingCountryId")
                    .build())
        }

        @JvmStatic
        fun trackDisplayedLanguage(language: String) {
            tracker.send(HitBuilders.EventBuilder()
                    .setCustomDimension(19, language)
                    .build())
        }

        @JvmStatic
        fun trackTrafficSource(mediaSource: String?, campaign: String?, channel: String?) {
            // Each non-null value is sent as a separate hit, so one call sends up to three hits.
            if (mediaSource != null) {
                tracker.send(HitBuilders.EventBuilder()
                        .setCustomDimension(APPSFLYER_MEDIA_SOURCE_DIMENSION, mediaSource)
                        .build())
            }
            if (campaign != null) {
                tracker.send(HitBuilders.EventBuilder()
                        .setCustomDimension(APPSFLYER_CAMPAIGN_DIMENSION, campaign)
                        .build())
            }
            if (channel != null) {
                tracker.send(HitBuilders.EventBuilder()
                        .setCustomDimension(APPSFLYER_CHANNEL_DIMENSION, channel)
                        .build())
            }
        }
    }
}
