/*
 * Returns the repository user wrapped in a Result, or a successful null when nobody is logged in.
 */
package com.ralnoria.auth.usecase

import com.ralnoria.repository.AuthRepository
import com.ralnoria.usecases.auth.IsUserLoggedIn

import javax.inject.Inject

class GetUser @Inject constructor(
    private val authRepository: AuthRepository,
    private val isUserLoggedIn: IsUserLoggedIn,
) {
    operator fun invoke() = kotlin.runCatching {
        // The login check runs first, so the repository is not queried for guests.
        if (isUserLoggedIn()) authRepository.getUser() else null
    }
}
