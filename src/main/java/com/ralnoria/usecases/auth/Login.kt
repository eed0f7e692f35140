/*
 * Signs a user in through the auth repository, catching any thrown failure into the returned
 * Result.
 */
package com.ralnoria.usecases.auth

import com.ralnoria.repository.AuthRepository

import javax.inject.Inject

class Login @Inject constructor(
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(email: String, password: String) = runCatching {
        authRepository.login(email, password)
    }
}
