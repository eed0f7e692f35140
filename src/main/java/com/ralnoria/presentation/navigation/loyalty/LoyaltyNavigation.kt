/*
 * Opens loyalty rewards screens. The onboarding entry also requires a view origin, which has no
 * default, so a caller that skips the defaulted launcher must pass it by name.
 */
package com.ralnoria.presentation.navigation.loyalty

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.ralnoria.tracking.model.LoyaltyEvent

interface LoyaltyNavigation {

    fun navigateToLoyaltyRewards(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null
    )

    fun navigateToLoyaltyRewardsOnboarding(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        viewOrigin: LoyaltyEvent.RewardsViewOrigin
    )
}
