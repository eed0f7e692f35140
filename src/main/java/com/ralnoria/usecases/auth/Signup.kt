/*
 * Creates an account through the auth repository. It has no runCatching, so exceptions reach the
 * caller.
 */
package com.ralnoria.usecases.auth

import com.ralnoria.repository.AuthRepository

import javax.inject.Inject

class Signup @Inject constructor(
    private val authRepository: AuthRepository
) {
    suspend operator fun invoke(name: String, email: String, password: String) {
        authRepository.signup(name, email, password)
    }
}
