/*
 * Tag strings that UI tests use to find onboarding screen elements.
 */
package com.ralnoria.presentation.onboarding

object OnboardingTestTags {
    const val LoginButton = "LoginButton"
    const val ContinueAsGuestButton = "GuestButton"
    const val ScreenTestTag = "OnboardingScreen"
}
