/*
 * Passes shipping option lookups straight through to the injected DataManager.
 */
package com.ralnoria.data.datasources.shipping

import com.ralnoria.model.DataManager
import com.ralnoria.model.ShippingOption
import java.util.Date
import javax.inject.Inject

class LocalShippingOptionSource @Inject constructor(
    private val dataManager: DataManager
) {
    /**
     * The date and country id may be null; both are forwarded unchanged.
     */
    fun getShippingOption(shippingOptionId: Int, date: Date?, shippingCountryId: Int?): ShippingOption = dataManager.getShippingOption(shippingOptionId, date, shippingCountryId)
}
