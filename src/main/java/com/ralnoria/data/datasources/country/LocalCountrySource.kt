/*
 * Fetches a Country by shipping country id from the injected DataManager and passes its nullable
 * result through unchanged.
 */
package com.ralnoria.data.datasources.country

import com.ralnoria.model.Country
import com.ralnoria.model.DataManager

import javax.inject.Inject

class LocalCountrySource @Inject constructor(
    private val dataManager: DataManager
) {
    fun getCountry(countryCode: Int): Country? =
        dataManager.getCountryForShippingCountryId(countryCode)
}
