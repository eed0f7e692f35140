/*
 * Refreshes user info through the auth repository, returning any failure as a Result instead of
 * throwing.
 */
package com.ralnoria.usecases.auth

import com.ralnoria.repository.AuthRepository

import javax.inject.Inject

class RefreshUserInfo @Inject constructor(
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke() = runCatching {
        authRepository.refreshUserInfo()
    }
}
