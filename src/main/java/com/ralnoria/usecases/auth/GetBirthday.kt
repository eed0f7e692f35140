/*
 * Returns AuthRepository's stored birthday as a LocalDate, which may be null, without catching
 * errors.
 */
package com.ralnoria.usecases.auth

import com.ralnoria.repository.AuthRepository
import java.time.LocalDate
import javax.inject.Inject

class GetBirthday @Inject constructor(
    private val authRepository: AuthRepository,
) {
    operator fun invoke(): LocalDate? = authRepository.getBirthday()
}
