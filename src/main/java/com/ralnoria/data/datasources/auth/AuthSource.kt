/*
 * Auth and account facade. Network actions (login, signup, email check and registration, user
 * refresh) call APIClient through runApiSuspend, while session state and profile fields are read
 * from the User singleton. Properties are getters, so each read reflects the current User instance
 * rather than a cached copy.
 */
package com.ralnoria.data.datasources.auth

import com.ralnoria.api.APIClient
import com.ralnoria.common.User
import com.ralnoria.data.datasources.runApiSuspend
import com.ralnoria.models.EmailRegistrationStatus
import java.time.LocalDate
import javax.inject.Inject
import org.json.JSONObject

class AuthSource @Inject constructor(private val apiClient: APIClient) {

    /**
     * Returns the untyped API result, which callers must interpret themselves.
     */
    suspend fun login(email: String, password: String): Any? =
        runApiSuspend { therms -> apiClient.login(email, password, therms) }

    fun logout() = User.logOut()

    fun isLoggedIn(): Boolean = User.isLoggedIn()

    /**
     * Read as a String, while the setter below takes an Int?.
     */
    val loyaltyMembershipId: String? get() = User.getInstance().loyaltyMembershipId

    val credit: Float get() = User.getInstance().credit

    /**
     * Writes straight through to the User singleton. A null is passed on as given.
     */
    fun setLoyaltyMembershipId(membershipId: Int?) {
        User.getInstance().setLoyaltyMembershipId(membershipId)
    }

    suspend fun isEmailRegistered(email: String): EmailRegistrationStatus {
        val result = runApiSuspend { therms -> apiClient.checkEmailRegistered(email, therms) }
        // A result that is not a JSONObject leaves isRegistered and externalId null and
        // emailPreference 0. A JSONObject missing a key gives false, an empty string or 0.
        val json = result as? JSONObject
        return EmailRegistrationStatus(
            isRegistered = json?.optBoolean("registered"),
            externalId = json?.optString("external_id"),
            emailPreference = json?.optInt("email_preference", 0) ?: 0
        )
    }

    suspend fun signup(name: String, email: String, password: String): Any? =
        runApiSuspend { therms -> apiClient.signup(name, email, password, therms) }

    suspend fun registerEmail(
        email: String,
        emailPref: Int,
        consent: String,
        screenName: String,
        consentCopy: String
    ): Any? =
        runApiSuspend { therms -> apiClient.registerEmail(email, emailPref, consent, screenName, consentCopy, therms) }

    /**
     * Read from User only, with no API call.
     */
    val birthday: LocalDate? get() = User.getInstance().dateOfBirth

    /**
     * The result is returned as is; nothing here stores it into User.
     */
    suspend fun refreshUser(): Any? =
        runApiSuspend { therms -> apiClient.getUser(therms) }

    val user: User? get() = User.getInstance()
}
