/*
 * Thin injectable facade over stored settings. Most calls forward to the static BWPreferences
 * store. The user's email preference comes from the User singleton. Gift-card and rewards toggles
 * are read from the local FeatureDescription flags. Only the For You stack index goes through
 * AppPersistence, so only those two methods are suspend.
 */
package com.ralnoria.data.datasources.preferences

import com.ralnoria.common.BWPreferences
import com.ralnoria.common.User
import com.ralnoria.data.io.persistence.AppPersistence
import com.ralnoria.presentation.common.flags.Feature
import com.ralnoria.presentation.common.flags.FeatureDescription
import javax.inject.Inject

class PreferencesSource @Inject constructor(
    private val localFeatureFlags: FeatureDescription,
    private val appPersistence: AppPersistence,
) {

    fun setShippingCountryId(id: Int) = BWPreferences.setShippingCountryId(id)

    fun getShippingCountryId(): Int = BWPreferences.getShippingCountryId()

    fun getShippingCountryCode(): String = BWPreferences.getShippingCountryCode()

    /**
     * Returns null when no shipping country is stored or when it has no multi-order discount;
     * otherwise the value is widened to Double.
     */
    fun getMultiOrderDiscount(): Double? = BWPreferences.getShippingCountry()?.multiorderDiscount?.toDouble()

    fun getFingerprint(): String = BWPreferences.getFingerprint()

    /**
     * Reads and writes go to BWPreferences on every access, and nothing is cached in this class.
     */
    var isGuestPushEnabled: Boolean
        get() = BWPreferences.isGuestPushEnabled()
        set(enabled) = BWPreferences.setGuestPushEnabled(enabled)

    fun setNotificationsPermissionDeniedOnce() = BWPreferences.setNotificationsPermissionDeniedOnce()

    fun wasNotificationsPermissionDeniedOnce(): Boolean = BWPreferences.wasNotificationsPermissionDeniedOnce()

    fun getDiscount(): String? = BWPreferences.getDiscountCode()

    fun setDiscount(code: String?) = BWPreferences.setDiscountCode(code)

    fun getShowCheckoutTerms(): Boolean = BWPreferences.mShowCheckoutTerms

    fun getShowCheckoutNewsletter(): Boolean = BWPreferences.mShowCheckoutNewsletter

    /**
     * Returns null when there is no current User instance, as well as when emailPref itself is
     * null.
     */
    fun getUserEmailPreference(): Int? = User.getInstance()?.emailPref

    /**
     * These "locally" checks consult only the injected local flag description, not any remote
     * configuration.
     */
    fun areStandardGiftCardsEnabled(): Boolean = localFeatureFlags.isEnabled(Feature.STANDARD_GIFT_CARDS)

    fun getSubscriptionDetailsUrl(): String? = BWPreferences.subscriptionDetailsUrl

    fun getSubsAppToWebUrl(): String? = BWPreferences.subsAppToWebUrl

    fun getContactEmail(): String = BWPreferences.email

    fun isRewardsDoublePointsEnabledLocally(): Boolean = localFeatureFlags.isEnabled(Feature.REWARDS_DOUBLE_POINTS)

    fun setCurrentFontScale(scale: Float) = BWPreferences.setCurrentFontScale(scale)

    fun getCurrentFontScale(): Float = BWPreferences.getCurrentFontScale()

    fun setCurrentDpiScale(scale: Int) = BWPreferences.setCurrentDpiScale(scale)

    fun getCurrentDpiScale(): Int = BWPreferences.getCurrentDpiScale()

    fun isRewardsOnboardingEnabledLocally(): Boolean =
        localFeatureFlags.isEnabled(Feature.REWARDS_ONBOARDING)

    /**
     * The value comes from getOrNull, so callers must handle a missing index.
     */
    suspend fun getForYouStackLastViewedIndex(): Int? =
        appPersistence.forYouStackLastViewedIndex.getOrNull()

    suspend fun setForYouStackLastViewedIndex(index: Int) {
        appPersistence.forYouStackLastViewedIndex.set(index)
    }
}
