/*
 * Starts the rewards onboarding screen and tells it where the user came from, by sending the
 * origin as an intent extra.
 */
package com.ralnoria.presentation.loyalty.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.ralnoria.presentation.loyalty.onboarding.RewardsOnboardingActivity
import com.ralnoria.presentation.navigation.loyalty.LoyaltyNavigation
import com.ralnoria.tracking.model.LoyaltyEvent
import javax.inject.Inject

class LoyaltyNavigationImpl @Inject constructor() : LoyaltyNavigation {

    override fun navigateToLoyaltyRewards(context: Context, launcher: ActivityResultLauncher<Intent>?) {
    }

    override fun navigateToLoyaltyRewardsOnboarding(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        viewOrigin: LoyaltyEvent.RewardsViewOrigin
    ) {
        // The origin travels as its enum name, which the onboarding activity turns back into the
        // enum with valueOf.
        val intent = Intent(context, RewardsOnboardingActivity::class.java).apply {
            putExtra(RewardsOnboardingActivity.EXTRA_VIEW_ORIGIN, viewOrigin.name)
        }
        // With a launcher, the screen's result goes back to the caller; without one, it falls back
        // to a plain startActivity and no result is returned.
        launcher?.launch(intent) ?: context.startActivity(intent)
    }
}
