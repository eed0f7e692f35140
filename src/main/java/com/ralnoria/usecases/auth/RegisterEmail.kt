/*
 * Forwards email registration details to the auth repository unchanged.
 */
package com.ralnoria.usecases.auth

import com.ralnoria.repository.AuthRepository

import javax.inject.Inject

class RegisterEmail @Inject constructor(
    private val authRepository: AuthRepository,
) {
    /**
     * There is no runCatching here, so repository exceptions reach the caller instead of a Result.
     */
    suspend operator fun invoke(email: String, emailPref: Int, consent: String, screenName: String, consentCopy: String) {
        authRepository.registerEmail(email, emailPref, consent, screenName, consentCopy)
    }
}
