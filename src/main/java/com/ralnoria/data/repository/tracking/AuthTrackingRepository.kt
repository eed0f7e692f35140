/*
 * Forwards authentication tracking events to AppsFlyer, using the application context: only
 * OnboardingRegisterEmail is logged, as "onboardingRegisterEmail" with a fixed onboarding screen
 * parameter, and every other TrackedEvent is ignored.
 */
package com.ralnoria.data.repository.tracking

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.ralnoria.data.repository.tracking.interfaces.EventTracker
import com.ralnoria.tracking.model.AuthEvent
import com.ralnoria.tracking.model.TrackedEvent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AuthTrackingRepository @Inject constructor(
    @ApplicationContext private val applicationContext: Context
) : EventTracker {

    override suspend fun trackEvent(event: TrackedEvent) {
        when (event) {
            // Matched with equals rather than a type check, so only values equal to this AuthEvent
            // case are logged.
            AuthEvent.OnboardingRegisterEmail -> AppsFlyerLib.getInstance().logEvent(
                applicationContext,
                "onboardingRegisterEmail",
                mapOf("screen" to "onboarding")
            )
            else -> {}
        }
    }

}
