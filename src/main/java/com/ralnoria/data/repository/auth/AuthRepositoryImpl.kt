/*
 * Implements AuthRepository by delegating login, signup, email registration and user state to
 * AuthSource, and account deletion and birthday updates to AccountSource. Most methods forward
 * their arguments directly. setBirthday alone runs its calls through NetworkErrorHandler and then
 * calls refreshUser, so later getBirthday and getUser reads can see the change. getUser converts
 * the API user into a DomainUser.
 */
package com.ralnoria.data.repository.auth

import com.ralnoria.auth.model.DomainUser
import com.ralnoria.data.datasources.account.AccountSource
import com.ralnoria.data.datasources.account.model.SetBirthdayRequest
import com.ralnoria.data.datasources.auth.AuthSource
import com.ralnoria.data.io.network.error.NetworkErrorHandler
import com.ralnoria.data.repository.auth.mapper.UserMapper
import com.ralnoria.models.EmailRegistrationStatus
import com.ralnoria.repository.AuthRepository

import java.time.LocalDate

import javax.inject.Inject

class AuthRepositoryImpl @Inject constructor(
    private val authSource: AuthSource,
    private val accountSource: AccountSource,
    private val networkErrorHandler: NetworkErrorHandler,
    private val userMapper: UserMapper
) : AuthRepository {

    override suspend fun login(email: String, password: String) {
        authSource.login(email, password)
    }

    override fun logout() {
        authSource.logout()
    }

    override fun isLoggedIn(): Boolean {
        return authSource.isLoggedIn()
    }

    override fun getLoyaltyMembershipId(): String? {
        return authSource.loyaltyMembershipId
    }

    override fun getCredit(): Float {
        return authSource.credit
    }

    override fun setLoyaltyMembershipId(membershipId: Int?) {
        authSource.setLoyaltyMembershipId(membershipId)
    }

    override suspend fun signup(
        name: String,
        email: String,
        password: String
    ) {
        authSource.signup(name, email, password)
    }

    override suspend fun registerEmail(
        email: String,
        emailPref: Int,
        consent: String,
        screenName: String,
        consentCopy: String
    ) {
        authSource.registerEmail(
            email,
            emailPref,
            consent,
            screenName,
            consentCopy
        )
    }

    override suspend fun isEmailRegistered(email: String): EmailRegistrationStatus {
        return authSource.isEmailRegistered(email)
    }

    override suspend fun deleteAccount(markedForRestrictionAt: String) {
        accountSource.deleteAccount(markedForRestrictionAt)
    }

    override suspend fun setBirthday(birthday: LocalDate) {
        // Both the request and the refresh run inside handleException, so a failure in either goes
        // through the shared network error handling.
        networkErrorHandler.handleException {
            // The birthday is sent as LocalDate's ISO-8601 text, for example 1990-04-12.
            val request = SetBirthdayRequest(
                SetBirthdayRequest.CustomerProfile(birthday.toString())
            )
            // The birthday is stored before the refresh. If the order were reversed, the refresh
            // would fetch the user before the new birthday was saved.
            accountSource.setBirthday(request)
            authSource.refreshUser()
        }
    }

    override fun getBirthday(): LocalDate? {
        return authSource.birthday
    }

    override suspend fun refreshUserInfo() {
        authSource.refreshUser()
    }

    override fun getUser(): DomainUser? {
        // Returns null when AuthSource holds no user. Otherwise the API user is mapped through
        // UserMapper.
        return authSource.user?.let { userMapper.mapFromApi(it) }
    }
}
