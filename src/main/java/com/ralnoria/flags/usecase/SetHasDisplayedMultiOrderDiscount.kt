/*
 * Stores whether the multi-order discount was displayed by passing the value straight to the flags
 * repository.
 */
package com.ralnoria.flags.usecase

import com.ralnoria.flags.repository.FlagsRepository
import javax.inject.Inject

class SetHasDisplayedMultiOrderDiscount @Inject constructor(
    private val flagsRepository: FlagsRepository,
) {
    suspend operator fun invoke(hasDisplayed: Boolean) =
        flagsRepository.setHasDisplayedMultiOrderDiscount(hasDisplayed)
}
