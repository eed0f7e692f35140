/*
 * Saves the last viewed For You stack index through the preferences repository, passing it on
 * without any range check.
 */
package com.ralnoria.home

import com.ralnoria.repository.PreferencesRepository
import javax.inject.Inject

class SetForYouStackLastViewedIndex @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {

    suspend operator fun invoke(index: Int) {
        preferencesRepository.setForYouStackLastViewedIndex(index)
    }
}
