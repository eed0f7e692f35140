/*
 * Passes through the repository's nullable first-run flag; RotateFirstSessionFlag handles null
 * separately from false.
 */
package com.ralnoria.flags.usecase

import com.ralnoria.flags.repository.FlagsRepository
import javax.inject.Inject

class IsFirstRun @Inject constructor(
    private val flagsRepository: FlagsRepository,
) {
    suspend operator fun invoke() : Boolean? = flagsRepository.isFirstRun()
}
