/*
 * Reads the user's stored push preference from the notifications repository and passes through
 * null when the repository returns none.
 */
package com.ralnoria.preferences.usecase

import com.ralnoria.preferences.model.PushPreference
import com.ralnoria.repository.NotificationsRepository
import javax.inject.Inject

class GetPushPreference @Inject constructor(
    private val notificationsRepository: NotificationsRepository
) {
    operator fun invoke(): PushPreference? {
        return notificationsRepository.getUserPushPreference()
    }
}
