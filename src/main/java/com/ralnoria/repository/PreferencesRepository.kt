package com.ralnoria.repository

interface PreferencesRepository {

    val contactEmail: String

    /**
     * Writable by callers, unlike shippingCountryCode, which is read-only.
     */
    var shippingCountryID: Int

    val shippingCountryCode: String

    val showCheckoutTerms: Boolean

    val showCheckoutNewsletter: Boolean

    val userEmailPreference: Int?

    fun areStandardGiftCardsEnabled(): Boolean

    /**
     * Both URL builders are synchronous and return non-null strings.
     */
    fun getSubscriptionDetailsUrl(orderId: Int): String

    fun getSubsAppToWebUrl(orderId: Int, token: String): String

    /**
     * May be null.
     */
    fun currentlyAppliedDiscountCode(): String?

    val multiOrderDiscount: Double?

    suspend fun getForYouStackLastViewedIndex(): Int?

    suspend fun setForYouStackLastViewedIndex(index: Int)

    /**
     * Writable settings: the dpi scale is an Int, the font scale a Float.
     */
    var currentDpiScale: Int

    var currentFontScale: Float

    fun wasNotificationsPermissionDeniedOnce(): Boolean

    fun setNotificationsPermissionDeniedOnce()

    fun isRewardsOnboardingEnabledLocally(): Boolean

    val isRewardsDoublePointsEnabledLocally: Boolean

}
