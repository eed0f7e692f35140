/*
 * Opens the loyalty rewards onboarding screen for a rewards onboarding message, but only when a
 * local flag is on, the user is logged in, has no loyalty membership id and the current shipping
 * country is the UK. All four values are fetched in turn before they are combined.
 */
package com.ralnoria.common.iams.rewards

import androidx.fragment.app.FragmentActivity
import com.ralnoria.common.iams.navigator.InAppMessageNavigator
import com.ralnoria.models.InAppMessageData
import com.ralnoria.presentation.navigation.loyalty.LoyaltyNavigation
import com.ralnoria.repository.PreferencesRepository
import com.ralnoria.shipping_country.model.ShippingCountryCode
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import com.ralnoria.tracking.model.LoyaltyEvent
import com.ralnoria.usecases.auth.GetLoyaltyMembershipId
import com.ralnoria.usecases.auth.IsUserLoggedIn
import javax.inject.Inject

class RewardsOnboardingIAMNavigator @Inject constructor(
    private val isUserLoggedIn: IsUserLoggedIn,
    private val getLoyaltyMembershipId: GetLoyaltyMembershipId,
    private val getCurrentShippingCountry: GetCurrentShippingCountry,
    private val localFeatureFlags: PreferencesRepository,
    private val loyaltyNavigation: LoyaltyNavigation,
) : InAppMessageNavigator {
    override suspend fun navigate(activity: FragmentActivity, data: InAppMessageData) {
        if (data is RewardsOnboardingIAMParser.RewardsOnboardingIAM) {
            val enabled = localFeatureFlags.isRewardsOnboardingEnabledLocally()
            val isUserLoggedIn = isUserLoggedIn()
            // A failed membership lookup counts as having no membership, so it does not block
            // onboarding.
            val hasLoyaltyMembershipId = getLoyaltyMembershipId().getOrNull() != null
            // A failed country lookup gives null, which never equals UK, so the user is not
            // eligible.
            val country = getCurrentShippingCountry().getOrNull()

            // For example, flag on, logged in, a failed membership lookup and country UK make the
            // user eligible.
            val isEligible = enabled && isUserLoggedIn && !hasLoyaltyMembershipId && country == ShippingCountryCode.UK

            if (isEligible) {
                loyaltyNavigation.navigateToLoyaltyRewardsOnboarding(activity, viewOrigin = LoyaltyEvent.RewardsViewOrigin.RewardsOnboardingScreen)
            }
        }
    }

    /**
     * Uses the interface default, which returns true, so every activity can host this message.
     */
    override fun isEnabledOn(activity: FragmentActivity): Boolean {
        return super.isEnabledOn(activity)
    }
}
