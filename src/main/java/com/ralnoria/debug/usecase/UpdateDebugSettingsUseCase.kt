/*
 * Writes new debug settings through the repository and reports the outcome as a Result instead of
 * throwing.
 */
package com.ralnoria.debug.usecase

import com.ralnoria.debug.model.DebugSettings
import com.ralnoria.debug.repository.DebugSettingsRepository
import javax.inject.Inject

class UpdateDebugSettingsUseCase @Inject constructor(
    private val debugSettingsRepository: DebugSettingsRepository
) {

    /**
     * runCatching turns any Throwable from setDebugSettings into Result.failure, cancellation
     * included.
     */
    suspend operator fun invoke(debugSettings: DebugSettings): Result<Unit> = runCatching {
        debugSettingsRepository.setDebugSettings(debugSettings)
    }
}
