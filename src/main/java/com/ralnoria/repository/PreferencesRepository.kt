/*
 * Holds app settings that are read and written synchronously: shipping country, checkout display
 * flags, discount state, display and font scale, and flags for notification permission and
 * rewards. Only the For You stack's last viewed index goes through suspending calls.
 */
package com.ralnoria.repository

interface PreferencesRepository {

    fun getContactEmail(): String

    fun getShippingCountryID(): Int
    fun setShippingCountryID(shippingCountryID: Int)

    fun getShippingCountryCode(): String

    fun getShowCheckoutTerms(): Boolean

    fun getShowCheckoutNewsletter(): Boolean

    fun getUserEmailPreference(): Int?

    fun areStandardGiftCardsEnabled(): Boolean

    /**
     * Both URL getters return a nullable String, so callers must handle a missing URL for the
     * order.
     */
    fun getSubscriptionDetailsUrl(orderId: Int): String?

    fun getSubsAppToWebUrl(orderId: Int, token: String): String?

    fun currentlyAppliedDiscountCode(): String?

    fun getMultiOrderDiscount(): Double?

    suspend fun getForYouStackLastViewedIndex(): Int?

    suspend fun setForYouStackLastViewedIndex(index: Int)

    fun getCurrentDpiScale(): Int
    fun setCurrentDpiScale(currentDpiScale: Int)

    fun getCurrentFontScale(): Float
    fun setCurrentFontScale(currentFontScale: Float)

    /**
     * setNotificationsPermissionDeniedOnce takes no argument and the interface has no way to clear
     * the flag, so callers can only record a denial.
     */
    fun wasNotificationsPermissionDeniedOnce(): Boolean

    fun setNotificationsPermissionDeniedOnce()

    fun isRewardsOnboardingEnabledLocally(): Boolean

    fun isRewardsDoublePointsEnabledLocally(): Boolean

}
