/*
 * Looks up one shipping option through the shipping option repository. When the caller gives no
 * country, it uses the shipping country saved in preferences.
 */
package com.ralnoria.usecases.shipping

import com.ralnoria.models.DomainShippingOption
import com.ralnoria.repository.PreferencesRepository
import com.ralnoria.repository.ShippingOptionRepository
import java.util.Date
import javax.inject.Inject

class GetShippingOption @Inject constructor(
    private val shippingOptionRepository: ShippingOptionRepository,
    private val preferencesRepository: PreferencesRepository,
) {
    /**
     * Only a null shippingCountryId reads the saved country. Any given value, even 0, is passed on
     * unchanged.
     */
    operator fun invoke(
        shippingOptionId: Int,
        date: Date?,
        shippingCountryId: Int? = null,
    ): DomainShippingOption = shippingOptionRepository.getShippingOption(
        shippingOptionId,
        date,
        shippingCountryId ?: preferencesRepository.getShippingCountryID(),
    )
}
