package com.ralnoria.data.repository.shipping

import com.ralnoria.data.datasources.shipping.LocalShippingCountrySource
import com.ralnoria.data.datasources.shipping.RemoteShippingCountrySource
import com.ralnoria.data.repository.shipping.mapper.LegacyShippingCountryMapper
import com.ralnoria.models.DomainShippingCountry
import com.ralnoria.repository.ShippingCountryRepository

import javax.inject.Inject

class ShippingCountryRepositoryImpl @Inject constructor(
    private val remoteShippingCountrySource: RemoteShippingCountrySource,
    private val localShippingCountrySource: LocalShippingCountrySource,
    private val legacyShippingCountryMapper: LegacyShippingCountryMapper
) : ShippingCountryRepository {

    override suspend fun getShippingCountries(forceRefresh: Boolean): List<DomainShippingCountry> {
        if (forceRefresh) {
            // Only a forced call reaches the remote source; otherwise the data comes straight from
            // the local source.
            remoteShippingCountrySource.refreshShippingCountries()
        }

        // Each stored entry goes through the legacy mapper, so an empty local list yields an empty
        // result.
        return localShippingCountrySource.shippingCountries
            .map { legacyShippingCountryMapper.mapToDomain(it) }
    }
}
