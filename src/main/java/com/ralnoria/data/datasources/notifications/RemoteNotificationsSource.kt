/*
 * Sends a user's push and email notification preferences to the backend through APIClient,
 * suspending the caller until the client completes the continuation that runApiSuspend hands it.
 */
package com.ralnoria.data.datasources.notifications

import android.content.Context
import com.ralnoria.R
import com.ralnoria.api.APIClient
import com.ralnoria.common.User
import com.ralnoria.data.datasources.runApiSuspend
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class RemoteNotificationsSource @Inject constructor(private val apiClient: APIClient,
                                                    @ApplicationContext private val context: Context) {

    suspend fun updatePushPreference(pushPref: Number) = runApiSuspend { continuation ->
        apiClient.updatePushPreference(pushPref, continuation)
    }

    /**
     * Sends the current User's slug and the new preference along with three localized strings from
     * the application context, resolved at call time.
     */
    suspend fun updateEmailPreference(emailPref: Int) = runApiSuspend { continuation ->
        apiClient.updateEmailPreference(User.getInstance().slug,
                emailPref,
                context.getString(R.string.gdpr_consent_email_pref_change),
                context.getString(R.string.gdpr_location_communication_pref),
                context.getString(R.string.contact_prefs_all_emails),
                continuation)
    }
}
