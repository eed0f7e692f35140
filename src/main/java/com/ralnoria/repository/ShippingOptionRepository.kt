package com.ralnoria.repository

import com.ralnoria.models.DomainShippingOption
import java.util.Date

interface ShippingOptionRepository {

    /**
     * Synchronous; date and country default to null, and the result may be null.
     */
    fun getShippingOption(
        shippingOptionId: Int,
        date: Date? = null,
        shippingCountryId: Int? = null
    ): DomainShippingOption?

}
