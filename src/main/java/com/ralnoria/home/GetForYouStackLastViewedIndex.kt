package com.ralnoria.home

import com.ralnoria.repository.PreferencesRepository
import javax.inject.Inject

class GetForYouStackLastViewedIndex @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {

    /**
     * Null when nothing was stored; the caller picks the starting index.
     */
    suspend operator fun invoke(): Int? {
        return preferencesRepository.getForYouStackLastViewedIndex()
    }
}
