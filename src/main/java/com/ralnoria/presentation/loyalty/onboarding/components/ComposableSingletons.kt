/*
 * Holds one shared composable lambda that renders OnboardingKeyholePath with 100 and three no-op
 * callbacks.
 */
package com.ralnoria.presentation.loyalty.onboarding.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsOnboardingKeyholePathKt {
    internal var `lambda-1`: @Composable () -> Unit = {
        OnboardingKeyholePath(
            100,
            {},
            {},
            {},
        )
    }
}
