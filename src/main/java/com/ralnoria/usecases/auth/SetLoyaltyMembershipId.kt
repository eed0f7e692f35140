/*
 * Passes a nullable loyalty membership id to the auth repository inside a Result, without
 * suspending.
 */
package com.ralnoria.usecases.auth

import com.ralnoria.repository.AuthRepository

import javax.inject.Inject

class SetLoyaltyMembershipId @Inject constructor(
    private val authRepository: AuthRepository,
) {

    operator fun invoke(membershipId: Int?) = runCatching {
        authRepository.setLoyaltyMembershipId(membershipId)
    }
}
