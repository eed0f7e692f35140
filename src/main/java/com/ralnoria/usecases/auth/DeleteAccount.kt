/*
 * Deletes the account through AuthRepository and returns any thrown exception as a failed Result
 * instead of propagating it.
 */
package com.ralnoria.usecases.auth

import com.ralnoria.repository.AuthRepository
import javax.inject.Inject

class DeleteAccount @Inject constructor(private val authRepository: AuthRepository) {
    suspend operator fun invoke(markedForRestrictionAt: String): Result<Unit> = runCatching {
        authRepository.deleteAccount(markedForRestrictionAt)
    }
}
