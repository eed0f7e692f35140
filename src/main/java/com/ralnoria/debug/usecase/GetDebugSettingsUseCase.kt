/*
 * Wraps the repository's debug-settings Flow in a Result.
 */
package com.ralnoria.debug.usecase

import com.ralnoria.debug.model.DebugSettings
import com.ralnoria.debug.repository.DebugSettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetDebugSettingsUseCase @Inject constructor(
    private val debugSettingsRepository: DebugSettingsRepository
) {

    /**
     * Only reading the property is guarded; errors raised later while collecting the Flow go to
     * the collector and bypass this Result.
     */
    operator fun invoke(): Result<Flow<DebugSettings>> = runCatching {
        debugSettingsRepository.debugSettings
    }
}
