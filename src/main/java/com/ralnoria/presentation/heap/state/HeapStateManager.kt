/*
 * Keeps app-wide analytics state for Heap and turns it into event properties. The companion tracks
 * the current and previous screen names and replaces Heap's event properties whenever a screen is
 * set. The nested objects hold product, carousel and experiment values that other code writes
 * directly. getGlobalParams reads that shared state together with the current user, preferences
 * and the remote user identity, and returns a map of string values, with null wherever a value is
 * unset. All of this state sits in atomic holders, so each field can be read or written from any
 * thread.
 */
package com.ralnoria.presentation.heap.state

import android.app.Activity
import com.ralnoria.common.BWPreferences
import com.ralnoria.common.User
import com.ralnoria.common.Utils
import com.ralnoria.models.remote_configuration.RemoteFeatureFlag
import com.ralnoria.presentation.auth.SignActivity
import com.ralnoria.presentation.checkout.CheckoutActivity
import com.ralnoria.presentation.heap.HeapCarouselType
import com.ralnoria.presentation.heap.HeapProductFindingMethod
import com.ralnoria.presentation.heap.toHeapString
import com.ralnoria.presentation.main.account.details.AccountDetailsActivity
import com.ralnoria.ui.MainActivity
import com.ralnoria.usecases.remote_configuration.GetRemoteUserIdentity
import com.ralnoria.util.extension.nonNullablify
import io.heap.core.Heap
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HeapStateManager @Inject constructor(
    private val getRemoteUserIdentity: GetRemoteUserIdentity,
) {

    companion object GlobalParameters {
        val tag = AtomicReference<String>()
        val tagOnly = AtomicReference<Boolean>()
        val deeplinkUrl = AtomicReference<String>()
        val brandId = AtomicReference<String>()
        val isFirstSession = AtomicReference<Boolean>()
        private val screenName = AtomicReference<String>()
        private val previousScreenName = AtomicReference<String>()

        /**
         * Moves the stored name into previousScreenName before saving the new one, so the order of
         * these two sets matters. For example, "HomeScreen" followed by "CartScreen" produces
         * screenName "cartScreen" and previousScreen "homeScreen". On the very first call, the
         * previous name is null. The existing properties are cleared first so that values from the
         * earlier screen do not carry over.
         */
        fun setDefaultParameters(newScreenName: String) {
            previousScreenName.set(screenName.get())
            screenName.set(newScreenName)
            Heap.clearEventProperties()
            val currentScreen = screenName.get()?.replaceFirstChar { it.lowercase(Locale.ROOT) }
            val previousScreen = previousScreenName.get()?.replaceFirstChar { it.lowercase(Locale.ROOT) }
            val defaultParameters = nonNullablify(
                mapOf(
                    "screenName" to currentScreen,
                    "previousScreen" to previousScreen
                )
            )
            Heap.addEventProperties(defaultParameters)
        }

        @Suppress("unused")
        fun Activity.setScreenName() {
            val removeScreenNames = listOf(SignActivity::class.java, AccountDetailsActivity::class.java, MainActivity::class.java, CheckoutActivity::class.java)
            for (removeScreenName in removeScreenNames) {
                if (removeScreenName == this::class.java) return // these screen won't have custom names
            }
            setDefaultParameters(this::class.java.simpleName.replace("Activity", "Screen"))
        }

        fun getPreviousScreenName(): String? {
            return previousScreenName.get()
        }
    }

    object Product {
        val productFindingMethod = AtomicReference<HeapProductFindingMethod>()
        // -1 means no position is set
        val productPosition = AtomicInteger(-1)
    }

    object Carousel {
        val carouselSegmentId = AtomicReference<Int?>()
        val carouselSegments = AtomicReference<String>()
        val carouselLength = AtomicInteger()
        /**
         * Appends "S<orderingId>|" to the accumulated string and adds a leading "|" when the
         * string is empty. For example, ordering ids 2 and then 5 produce "|S2|" and then
         * "|S2|S5|". Nothing here resets the string, so a repeated id is appended again. The
         * segment id is simply overwritten, and a null id is stored as null.
         */
        fun addUserSegmentIDAndSegmentIDHeapData(userSegmentId: Int?, orderingId: Int) {
            carouselSegmentId.set(userSegmentId)
            val segmentsBuilder = StringBuilder()
            val segments = carouselSegments.get()
            if (segments.isNullOrEmpty()) {
                segmentsBuilder.append("|")
            } else {
                segmentsBuilder.append(carouselSegments.get())
            }
            segmentsBuilder.append("S$orderingId|")
            carouselSegments.set(segmentsBuilder.toString())
        }
    }

    object Experiments {
        val doubleRewardsPointsExperiment = AtomicReference<RemoteFeatureFlag>()
    }

    /**
     * These fields are written only inside getGlobalParams and are read back immediately, so they
     * always reflect the most recent call.
     */
    private val loggedInUser = AtomicInteger()
    private val rewardMemberUser = AtomicInteger()
    private val registeredUser = AtomicInteger()
    private val shippingCountryId = AtomicInteger()
    private val locale = AtomicReference<String>()

    /**
     * loggedInUser and registeredUser both receive the same logged-in value. rewardsMember is 1
     * only when the current user has a loyalty membership id. carouselLength is reported only when
     * it is greater than zero, and a productPosition of -1 becomes null. isFromDeeplink is true
     * for any non-empty stored deeplink URL.
     */
    fun getGlobalParams(): Map<String, String?> {
        val isLoggedInValue = if (User.isLoggedIn()) 1 else 0
        val rewardsMemberValue = if (User.getInstance()?.loyaltyMembershipId != null) 1 else 0
        loggedInUser.set(isLoggedInValue)
        registeredUser.set(isLoggedInValue)
        rewardMemberUser.set(rewardsMemberValue)
        shippingCountryId.set(BWPreferences.getShippingCountryId())
        locale.set(Utils.getDevicesLocaleToCallBackend())
        val deeplinkRetrieved = deeplinkUrl.get()
        val productFindingMethodRetrieved = Product.productFindingMethod.get()
        val productPositionRetrieved = Product.productPosition.get().takeIf { it != -1 }
        val isFirstSessionRetrieved = isFirstSession.get()
        val optimizelyUserId = getRemoteUserIdentity().getOrNull()

        return mapOf(
            "isFromDeeplink" to (!deeplinkRetrieved.isNullOrEmpty()).toHeapString(),
            "loggedInUser" to loggedInUser.get().toString(),
            "rewardsMember" to rewardMemberUser.get().toString(),
            "registeredUser" to registeredUser.get().toString(),
            "shippingCountryId" to shippingCountryId.get().toString(),
            "brandId" to brandId.get(),
            "locale" to locale.get(),
            "carouselSegmentId" to Carousel.carouselSegmentId.get()?.toString(),
            "carouselSegments" to Carousel.carouselSegments.get(),
            "carouselTag" to tag.get(),
            "carouselType" to getCarouselType(tag.get(), tagOnly.get()).value,
            "carouselLength" to if (Carousel.carouselLength.get() > 0) "${Carousel.carouselLength.get()}" else null,
            "productFindingMethod" to productFindingMethodRetrieved?.value,
            "productPosition" to productPositionRetrieved?.toString(),
            "isFirstSessionOfApp" to isFirstSessionRetrieved?.toHeapString(),
            "optimizelyUserId" to optimizelyUserId,
        )

    }

    /**
     * A non-null tag always gives Tag, even when tagOnly is also set. TagOnly applies only when
     * tag is null and tagOnly is non-null, whether true or false. Otherwise the result is Base.
     */
    private fun getCarouselType(tag: String?, tagOnly: Boolean?): HeapCarouselType {
        return when {
            tag != null -> HeapCarouselType.Tag
            tagOnly != null -> HeapCarouselType.TagOnly
            else -> HeapCarouselType.Base
        }
    }
}
