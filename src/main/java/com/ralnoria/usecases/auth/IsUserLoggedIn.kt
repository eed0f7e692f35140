/*
 * Returns AuthRepository's synchronous answer on whether the user is logged in.
 */
package com.ralnoria.usecases.auth

import com.ralnoria.repository.AuthRepository
import javax.inject.Inject

class IsUserLoggedIn @Inject constructor(
    private val authRepository: AuthRepository,
) {
    operator fun invoke(): Boolean = authRepository.isLoggedIn()
}
