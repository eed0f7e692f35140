/*
 * Implements PreferencesRepository as a thin pass-through to PreferencesSource, which holds all
 * the state, since this class keeps no fields besides that source. Almost every method forwards
 * one call and returns the result unchanged, and null from the source stays null. The two URL
 * getters are the exception: they fetch a template and fill in order and token placeholders before
 * returning it.
 */
package com.ralnoria.data.repository.preferences

import com.ralnoria.data.datasources.preferences.PreferencesSource
import com.ralnoria.repository.PreferencesRepository
import javax.inject.Inject

class PreferencesRepositoryImpl @Inject constructor(
    private val preferencesSource: PreferencesSource
) : PreferencesRepository {

    override fun setShippingCountryID(id: Int) {
        preferencesSource.setShippingCountryId(id)
    }

    override fun getShippingCountryID(): Int {
        return preferencesSource.getShippingCountryId()
    }

    override fun getShippingCountryCode(): String {
        return preferencesSource.getShippingCountryCode()
    }

    override fun getMultiOrderDiscount(): Double? {
        return preferencesSource.getMultiOrderDiscount()
    }

    override fun setNotificationsPermissionDeniedOnce() {
        preferencesSource.setNotificationsPermissionDeniedOnce()
    }

    override fun wasNotificationsPermissionDeniedOnce(): Boolean {
        return preferencesSource.wasNotificationsPermissionDeniedOnce()
    }

    /**
     * Returns the source's getDiscount value under a different name, and null passes through.
     */
    override fun currentlyAppliedDiscountCode(): String? {
        return preferencesSource.getDiscount()
    }

    override fun getShowCheckoutTerms(): Boolean {
        return preferencesSource.getShowCheckoutTerms()
    }

    override fun getShowCheckoutNewsletter(): Boolean {
        return preferencesSource.getShowCheckoutNewsletter()
    }

    override fun getUserEmailPreference(): Int? {
        return preferencesSource.getUserEmailPreference()
    }

    override fun areStandardGiftCardsEnabled(): Boolean {
        return preferencesSource.areStandardGiftCardsEnabled()
    }

    /**
     * Replaces every {orderID} in the template, so a path ending /orders/{orderID} with orderId 42
     * becomes /orders/42. A null template gives null, and a template without the placeholder comes
     * back unchanged.
     */
    override fun getSubscriptionDetailsUrl(orderId: Int): String? {
        return preferencesSource.getSubscriptionDetailsUrl()
            ?.replace("{orderID}", orderId.toString())
    }

    /**
     * Fills {orderID} first, then {tokenID}, so with orderId 7 and token abc,
     * a/{orderID}?t={tokenID} becomes a/7?t=abc. The token is inserted as is, with no URL
     * encoding.
     */
    override fun getSubsAppToWebUrl(orderId: Int, token: String): String? =
        preferencesSource.getSubsAppToWebUrl()
            ?.replace("{orderID}", orderId.toString())
            ?.replace("{tokenID}", token)

    override fun getContactEmail(): String {
        return preferencesSource.getContactEmail()
    }

    override fun isRewardsDoublePointsEnabledLocally(): Boolean {
        return preferencesSource.isRewardsDoublePointsEnabledLocally()
    }

    override fun getCurrentFontScale(): Float {
        return preferencesSource.getCurrentFontScale()
    }

    override fun setCurrentFontScale(scale: Float) {
        preferencesSource.setCurrentFontScale(scale)
    }

    override fun getCurrentDpiScale(): Int {
        return preferencesSource.getCurrentDpiScale()
    }

    override fun setCurrentDpiScale(scale: Int) {
        preferencesSource.setCurrentDpiScale(scale)
    }

    override fun isRewardsOnboardingEnabledLocally(): Boolean {
        return preferencesSource.isRewardsOnboardingEnabledLocally()
    }

    /**
     * These two members suspend, unlike the rest, so callers need a coroutine. A null index from
     * the source passes through.
     */
    override suspend fun getForYouStackLastViewedIndex(): Int? {
        return preferencesSource.getForYouStackLastViewedIndex()
    }

    override suspend fun setForYouStackLastViewedIndex(index: Int) {
        preferencesSource.setForYouStackLastViewedIndex(index)
    }
}
