/*
 * Records in the preferences repository that the notifications permission was denied, to be read
 * later by WasNotificationsPermissionDenied.
 */
package com.ralnoria.preferences.usecase

import com.ralnoria.repository.PreferencesRepository
import javax.inject.Inject

class SetNotificationsPermissionDeniedOnce @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) {
    operator fun invoke() {
        preferencesRepository.setNotificationsPermissionDeniedOnce()
    }
}
