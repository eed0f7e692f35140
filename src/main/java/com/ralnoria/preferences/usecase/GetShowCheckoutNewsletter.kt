/*
 * Decides whether checkout should show the newsletter offer.
 */
package com.ralnoria.preferences.usecase

import com.ralnoria.repository.PreferencesRepository
import javax.inject.Inject

class GetShowCheckoutNewsletter @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) {
    operator fun invoke(): Boolean {
        val showNewsletter = preferencesRepository.getShowCheckoutNewsletter()
        // True only when the flag is set and the stored email preference is null or ≤ 0, so a
        // stored 2 yields false.
        return showNewsletter && (preferencesRepository.getUserEmailPreference() ?: 0) <= 0
    }
}
