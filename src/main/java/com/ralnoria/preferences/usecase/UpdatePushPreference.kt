/*
 * Sends a push preference update through the notifications repository and turns any thrown
 * exception into a failed Result.
 */
package com.ralnoria.preferences.usecase

import com.ralnoria.preferences.model.PushPreference
import com.ralnoria.repository.NotificationsRepository
import javax.inject.Inject

class UpdatePushPreference @Inject constructor(
    private val notificationsRepository: NotificationsRepository
) {
    /**
     * The no-argument form delegates to the repository's parameterless update.
     */
    suspend operator fun invoke(): Result<Unit> = runCatching {
        notificationsRepository.updatePushPreference()
    }
    suspend operator fun invoke(pushPref: PushPreference): Result<Unit> = runCatching {
        notificationsRepository.updatePushPreference(pushPref)
    }
}
