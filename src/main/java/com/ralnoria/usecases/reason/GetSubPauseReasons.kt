/*
 * Loads the sub-pause reasons from the repository, keeps only the visible ones, and turns any
 * thrown exception into a failed Result.
 */
package com.ralnoria.usecases.reason

import com.ralnoria.repository.ReasonRepository
import javax.inject.Inject

class GetSubPauseReasons @Inject constructor(private val reasonRepository: ReasonRepository) {

    suspend operator fun invoke() =
        runCatching {
            reasonRepository.getSubPauseReasons()
                .filter { it.visible }
        }
}
