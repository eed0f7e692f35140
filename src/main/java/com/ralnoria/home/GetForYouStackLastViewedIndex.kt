package com.ralnoria.home

import com.ralnoria.repository.PreferencesRepository
import javax.inject.Inject

class GetForYouStackLastViewedIndex @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {

    /**
     * Never null; the value when nothing was stored comes from the repository.
     */
    suspend operator fun invoke(): Int {
        return preferencesRepository.getForYouStackLastViewedIndex()
    }
}
