/*
 * Reads back the flag set by SetNotificationsPermissionDeniedOnce, which says whether the
 * notifications permission was denied before.
 */
package com.ralnoria.preferences.usecase

import com.ralnoria.repository.PreferencesRepository
import javax.inject.Inject

class WasNotificationsPermissionDenied @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) {
    operator fun invoke(): Boolean {
        return preferencesRepository.wasNotificationsPermissionDeniedOnce()
    }
}
