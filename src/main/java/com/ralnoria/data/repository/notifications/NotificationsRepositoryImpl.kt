/*
 * Routes push and email preference changes by sign-in state. For a signed-in user, changes go to
 * RemoteNotificationsSource. For a guest, only push is kept, as an on/off flag in
 * PreferencesSource. Reads follow the same split.
 */
package com.ralnoria.data.repository.notifications

import com.ralnoria.common.User
import com.ralnoria.data.datasources.auth.AuthSource
import com.ralnoria.data.datasources.notifications.RemoteNotificationsSource
import com.ralnoria.data.datasources.preferences.PreferencesSource
import com.ralnoria.preferences.model.EmailPreference
import com.ralnoria.preferences.model.PushPreference
import com.ralnoria.repository.NotificationsRepository
import javax.inject.Inject

class NotificationsRepositoryImpl @Inject constructor(
    private val remoteNotificationsSource: RemoteNotificationsSource,
    private val preferencesSource: PreferencesSource,
    private val authSource: AuthSource
) : NotificationsRepository {

    override suspend fun updatePushPreference() {
        if (authSource.isLoggedIn()) {
            // The user signed in now (read at the call, not when this was built); none means nothing is sent.
            User.getInstance()?.let {
                // A bitwise or adds the occasions and delivery flags to the user's current bits
                // and keeps any already set, so a value that lacks both flags gains them and its
                // other bits stay.
                remoteNotificationsSource.updatePushPreference(it.getmPushPref() or User.PUSH_PREF_OCCASIONS or User.PUSH_PREF_DELIVERY)
            }
        } else {
            // For a guest, this overload can only turn the local flag on.
            preferencesSource.isGuestPushEnabled = true
        }
    }

    override suspend fun updatePushPreference(pushPref: PushPreference) {
        if (authSource.isLoggedIn()) {
            remoteNotificationsSource.updatePushPreference(pushPref.code)
        } else {
            // A guest's flag holds only on or off, so any preference other than UNSUBSCRIBED
            // counts as enabled.
            preferencesSource.isGuestPushEnabled = when (pushPref) {
                PushPreference.UNSUBSCRIBED -> false
                else -> true
            }
        }
    }

    override suspend fun updateEmailPreference(emailPref: EmailPreference) {
        // A guest has no email preference, so the call returns without doing anything.
        if (!authSource.isLoggedIn()) return
        remoteNotificationsSource.updateEmailPreference(emailPref.code)
        // The user is refetched only after the remote update has been sent.
        authSource.refreshUser()
    }

    override fun getUserPushPreference(): PushPreference? =
        if (authSource.isLoggedIn()) {
            // Null when signed in but no User instance exists; otherwise fromCode maps the stored
            // code.
            User.getInstance()?.let { PushPreference.fromCode(it.getmPushPref()) }
        } else {
            // Because the flag is only on or off, any enabled guest choice reads back as ALL.
            if (preferencesSource.isGuestPushEnabled) PushPreference.ALL else PushPreference.UNSUBSCRIBED
        }
}
