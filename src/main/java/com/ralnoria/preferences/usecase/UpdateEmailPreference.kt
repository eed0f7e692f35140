/*
 * Sends the chosen email preference through the notifications repository from a coroutine.
 */
package com.ralnoria.preferences.usecase

import com.ralnoria.preferences.model.EmailPreference
import com.ralnoria.repository.NotificationsRepository
import javax.inject.Inject

class UpdateEmailPreference @Inject constructor(
    private val notificationsRepository: NotificationsRepository
) {
    /**
     * Any exception thrown by the repository comes back as a failed Result instead of propagating.
     */
    suspend operator fun invoke(emailPref: EmailPreference): Result<Unit> = runCatching {
        notificationsRepository.updateEmailPreference(emailPref)
    }
}
