/*
 * Reads the push preference, which may be null, and updates push or email preferences through
 * suspending calls; one updatePushPreference overload takes no argument.
 */
package com.ralnoria.repository

import com.ralnoria.preferences.model.EmailPreference
import com.ralnoria.preferences.model.PushPreference

interface NotificationsRepository {

    fun getUserPushPreference(): PushPreference?

    suspend fun updatePushPreference()

    suspend fun updatePushPreference(pushPref: PushPreference)

    suspend fun updateEmailPreference(emailPref: EmailPreference)
}
