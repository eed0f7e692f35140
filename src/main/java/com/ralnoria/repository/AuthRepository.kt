package com.ralnoria.repository

import com.ralnoria.auth.model.DomainUser
import com.ralnoria.models.EmailRegistrationStatus
import java.time.LocalDate

interface AuthRepository {

    fun isLoggedIn(): Boolean

    fun getUser(): DomainUser?

    fun getLoyaltyMembershipId(): String?

    fun getCredit(): Float

    /**
     * May be null, so callers must handle an unknown birthday.
     */
    fun getBirthday(): LocalDate?


    /**
     * Forces a user info refresh from the backend to sync with the actual values
     * (user name, email, etc) if needed
     */
    suspend fun refreshUserInfo()

    suspend fun login(email: String, password: String)

    suspend fun signup(name: String, email: String, password: String)

    suspend fun setBirthday(birthday: LocalDate)

    suspend fun registerEmail(
        email: String,
        emailPref: Int,
        consent: String,
        screenName: String,
        consentCopy: String
    )

    /**
     * The status is nullable, so callers must handle a missing result.
     */
    suspend fun isEmailRegistered(email: String): EmailRegistrationStatus?

    fun logout()

    /**
     * The timestamp is a plain string, so its format is set by the caller.
     */
    suspend fun deleteAccount(markedForRestrictionAt: String)

    /**
     * Accepts null as well as an id.
     */
    fun setLoyaltyMembershipId(membershipId: Int?)

}
