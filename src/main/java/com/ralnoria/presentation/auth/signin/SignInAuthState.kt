/*
 * Sign-in result: idle, succeeded, or failed with the caught exception.
 */
package com.ralnoria.presentation.auth.signin

sealed class SignInAuthState {
    data object Idle : SignInAuthState()
    data object Success : SignInAuthState()
    data class Error(val error: Exception) : SignInAuthState()
}
