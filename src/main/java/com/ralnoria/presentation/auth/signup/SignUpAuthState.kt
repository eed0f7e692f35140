/*
 * Sealed set of sign-up outcomes; success carries a guest flag, error the exception.
 */
package com.ralnoria.presentation.auth.signup

sealed class SignUpAuthState {
    data class Success(val isGuest: Boolean) : SignUpAuthState()
    object Idle : SignUpAuthState()
    data class Error(val e: Exception) : SignUpAuthState()
}
