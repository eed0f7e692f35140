/*
 * Reads the shipping country list held by the injected DataManager.
 */
package com.ralnoria.data.datasources.shipping

import com.ralnoria.model.DataManager
import com.ralnoria.model.ShippingCountry
import javax.inject.Inject

class LocalShippingCountrySource @Inject constructor(
    private val dataManager: DataManager
) {
    /**
     * Re-read on every access; a null value from DataManager becomes an empty list.
     */
    val shippingCountries: List<ShippingCountry>
        get() = dataManager.shippingCountries ?: emptyList()
}
