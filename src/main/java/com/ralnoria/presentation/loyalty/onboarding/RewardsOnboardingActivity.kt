/*
 * Reads the view origin from the launching intent, then shows the onboarding screen inside the app
 * theme and tints the status bar to match the rewards background. An origin that is missing or
 * unrecognised reaches the screen as null instead of crashing.
 */
package com.ralnoria.presentation.loyalty.onboarding

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import com.ralnoria.tracking.model.LoyaltyEvent
import com.alnovo.ui.OasysTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity hosting the Rewards onboarding screen.
 *
 * On close it calls [finish].
 */
@AndroidEntryPoint
class RewardsOnboardingActivity : Hilt_RewardsOnboardingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives null. An unknown name makes valueOf throw
        // IllegalArgumentException, and runCatching also turns that into null.
        val viewOrigin = runCatching {
            intent.getStringExtra(EXTRA_VIEW_ORIGIN)?.let {
                LoyaltyEvent.RewardsViewOrigin.valueOf(it)
            }
        }.getOrNull()

        setContent {
            OasysTheme {
                // The colour is read inside OasysTheme because the theme's colours are only
                // provided within it.
                val backgroundPrimary = OasysTheme.colors.featureColors.rewards.backgroundPrimary

                // Match the status bar to the rewards background.
                SideEffect {
                    // SideEffect runs after each successful composition, so the window picks up
                    // the colour again whenever it changes.
                    window.statusBarColor = backgroundPrimary.toArgb()
                }

                RewardsOnboardingScreen(
                    origin = viewOrigin,
                    onBackPressed = { finish() },
                )
            }
        }
    }

    companion object {
        /**
         * The key must stay the same as the one LoyaltyNavigationImpl uses when it adds the extra.
         */
        const val EXTRA_VIEW_ORIGIN = "EXTRA_VIEW_ORIGIN"
    }
}
