/*
 * Stores the user's birthday as a LocalDate through the auth repository, with failures captured in
 * the Result.
 */
package com.ralnoria.usecases.auth

import com.ralnoria.repository.AuthRepository

import java.time.LocalDate

import javax.inject.Inject

class SetBirthday @Inject constructor(
    private val authRepository: AuthRepository,
) {

    suspend operator fun invoke(date: LocalDate) = runCatching {
        authRepository.setBirthday(date)
    }
}
