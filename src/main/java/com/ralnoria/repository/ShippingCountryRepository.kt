/*
 * Fetches shipping countries through a suspending call that takes a forceRefresh flag.
 */
package com.ralnoria.repository

import com.ralnoria.models.DomainShippingCountry

interface ShippingCountryRepository {

    suspend fun getShippingCountries(forceRefresh: Boolean): List<DomainShippingCountry>

}
