/*
 * Sealed set of stateless sign-up credential check results, so a when over it can be exhaustive
 * without an else branch.
 */
package com.ralnoria.presentation.auth.signup

sealed class SignUpCredentialsValidationState {
    object Success : SignUpCredentialsValidationState()
    object EmailAlreadyRegisteredError : SignUpCredentialsValidationState()
    object EmailError : SignUpCredentialsValidationState()
    object PasswordError : SignUpCredentialsValidationState()
    object NameError : SignUpCredentialsValidationState()
    object PasswordWithOngoingSubscriptionError : SignUpCredentialsValidationState()
}
