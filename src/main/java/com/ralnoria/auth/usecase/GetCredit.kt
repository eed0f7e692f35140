/*
 * Wraps the repository's credit lookup in a Result, so callers get failures as values instead of
 * thrown exceptions.
 */
package com.ralnoria.auth.usecase

import com.ralnoria.repository.AuthRepository

import javax.inject.Inject

class GetCredit @Inject constructor(
    private val authRepository: AuthRepository,
) {

    operator fun invoke() = kotlin.runCatching {
           authRepository.getCredit()
        }
}
