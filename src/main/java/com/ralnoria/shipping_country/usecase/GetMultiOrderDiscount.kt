/*
 * Passes the stored multi-order discount straight through, including null when none is stored.
 */
package com.ralnoria.shipping_country.usecase

import com.ralnoria.repository.PreferencesRepository
import javax.inject.Inject

class GetMultiOrderDiscount @Inject constructor(private val preferencesRepository: PreferencesRepository) {
    operator fun invoke(): Double? {
        return preferencesRepository.getMultiOrderDiscount()
    }
}
