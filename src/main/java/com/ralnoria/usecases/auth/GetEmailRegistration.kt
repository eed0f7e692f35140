package com.ralnoria.usecases.auth

import com.ralnoria.models.EmailRegistrationStatus
import com.ralnoria.repository.AuthRepository
import javax.inject.Inject

class GetEmailRegistration @Inject constructor(
    private val authRepository: AuthRepository,
) {
    /**
     * The email is passed through unchanged; the status may be null.
     */
    suspend operator fun invoke(email: String): EmailRegistrationStatus? =
        authRepository.isEmailRegistered(email)
}
