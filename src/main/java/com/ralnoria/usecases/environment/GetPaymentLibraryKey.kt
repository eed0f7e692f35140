/*
 * Returns the payment library key exactly as the environment repository provides it, with no
 * caching or checks.
 */
package com.ralnoria.usecases.environment

import com.ralnoria.repository.EnvironmentRepository
import javax.inject.Inject

class GetPaymentLibraryKey @Inject constructor(
    private val environmentRepository: EnvironmentRepository
) {

    operator fun invoke(): String {
        return environmentRepository.getPaymentLibraryKey()
    }
}
