/*
 * Fetches one shipping option from the local source by id, optional date and optional shipping
 * country, then converts it to the domain model with a legacy mapper from the basket presentation
 * package.
 */
package com.ralnoria.data.repository.shipping

import com.ralnoria.data.datasources.shipping.LocalShippingOptionSource
import com.ralnoria.models.DomainShippingOption
import com.ralnoria.presentation.basket.mapper.LegacyShippingOptionMapper
import com.ralnoria.repository.ShippingOptionRepository

import java.util.Date

import javax.inject.Inject

class ShippingOptionRepositoryImpl @Inject constructor(
    private val localShippingOptionSource: LocalShippingOptionSource,
    private val legacyShippingOptionMapper: LegacyShippingOptionMapper
) : ShippingOptionRepository {

    override fun getShippingOption(
        shippingOptionId: Int,
        date: Date?,
        shippingCountryId: Int?
    ): DomainShippingOption {
        // A null date or country is passed through unchanged; the local source decides how those
        // arguments affect the lookup.
        val shippingOption = localShippingOptionSource
            .getShippingOption(shippingOptionId, date, shippingCountryId)

        return legacyShippingOptionMapper.mapToDomain(shippingOption)
    }
}
