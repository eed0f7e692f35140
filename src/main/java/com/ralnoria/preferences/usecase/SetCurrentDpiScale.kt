/*
 * Stores a new DPI scale only when it differs from the saved one.
 */
package com.ralnoria.preferences.usecase

import com.ralnoria.repository.PreferencesRepository
import javax.inject.Inject

class SetCurrentDpiScale @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) {
    operator fun invoke(scale: Int): Boolean {
        // Returns true if the scale was written, so a saved 2 with scale 2 returns false and
        // nothing is written.
        val save = scale != preferencesRepository.getCurrentDpiScale()
        if (save) preferencesRepository.setCurrentDpiScale(scale)
        return save
    }
}
