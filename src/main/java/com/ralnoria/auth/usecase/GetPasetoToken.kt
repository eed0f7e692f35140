/*
 * Forwards a destination to the repository's suspending token call and wraps it in a Result, where
 * a null token still counts as success.
 */
package com.ralnoria.auth.usecase

import com.ralnoria.auth.repository.AuthMonolithRepository

import javax.inject.Inject

class GetPasetoToken @Inject constructor(
    private val authMonolithRepository: AuthMonolithRepository
) {
    suspend operator fun invoke(destination: String): Result<String?> =
        runCatching { authMonolithRepository.getPasetoToken(destination) }
}
