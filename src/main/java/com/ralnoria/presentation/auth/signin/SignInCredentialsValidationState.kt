/*
 * Credential check result: both valid, or the email or the password is invalid.
 */
package com.ralnoria.presentation.auth.signin

sealed class SignInCredentialsValidationState {
    object Success : SignInCredentialsValidationState()
    object EmailError : SignInCredentialsValidationState()
    object PasswordError : SignInCredentialsValidationState()
}
