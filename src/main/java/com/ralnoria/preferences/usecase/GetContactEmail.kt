/*
 * Use case that returns the contact email string read straight from the preferences repository.
 */
package com.ralnoria.preferences.usecase

import com.ralnoria.repository.PreferencesRepository
import javax.inject.Inject

class GetContactEmail @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) {
    operator fun invoke(): String {
        return preferencesRepository.getContactEmail()
    }
}
