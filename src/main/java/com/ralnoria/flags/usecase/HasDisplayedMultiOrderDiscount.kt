/*
 * Reads from the flags repository whether the multi-order discount was displayed, returning its
 * Boolean unchanged.
 */
package com.ralnoria.flags.usecase

import com.ralnoria.flags.repository.FlagsRepository
import javax.inject.Inject

class HasDisplayedMultiOrderDiscount @Inject constructor(
    private val flagsRepository: FlagsRepository,
) {
    suspend operator fun invoke(): Boolean = flagsRepository.hasDisplayedMultiOrderDiscount()
}
