/*
 * Forwards the given first-run value to the repository's setFistRun and returns that call's
 * result.
 */
package com.ralnoria.flags.usecase

import com.ralnoria.flags.repository.FlagsRepository
import javax.inject.Inject

class SetFirstRun @Inject constructor(
    private val flagsRepository: FlagsRepository,
) {
    suspend operator fun invoke(firstRun: Boolean) = flagsRepository.setFistRun(
        firstRun = firstRun
    )
}
