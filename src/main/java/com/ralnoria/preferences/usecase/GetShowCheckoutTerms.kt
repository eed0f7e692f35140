/*
 * Returns the stored flag that says whether checkout should show the terms, read directly from the
 * preferences repository.
 */
package com.ralnoria.preferences.usecase

import com.ralnoria.repository.PreferencesRepository
import javax.inject.Inject

class GetShowCheckoutTerms @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) {
    operator fun invoke(): Boolean {
        return preferencesRepository.getShowCheckoutTerms()
    }
}
