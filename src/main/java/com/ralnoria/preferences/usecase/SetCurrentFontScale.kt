/*
 * Stores a font scale only when it differs from the saved one, and reports whether it wrote.
 */
package com.ralnoria.preferences.usecase

import com.ralnoria.repository.PreferencesRepository
import javax.inject.Inject

class SetCurrentFontScale @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) {
    operator fun invoke(scale: Float): Boolean {
        // The float comparison is exact, so 1.0f against a saved 1.0f skips the write while any
        // tiny difference writes.
        val save = scale != preferencesRepository.getCurrentFontScale()
        if (save) preferencesRepository.setCurrentFontScale(scale)
        return save
    }
}
