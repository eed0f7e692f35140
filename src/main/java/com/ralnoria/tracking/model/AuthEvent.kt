/*
 * Auth tracked events; onboarding email registration is currently the only case.
 */
package com.ralnoria.tracking.model

sealed class AuthEvent : TrackedEvent {
    data object OnboardingRegisterEmail : AuthEvent()
}
