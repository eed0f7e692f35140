/*
 * Resolves a shipping option by id and returns a non-null DomainShippingOption, even when date is
 * null.
 */
package com.ralnoria.repository

import com.ralnoria.models.DomainShippingOption
import java.util.Date

interface ShippingOptionRepository {

    /**
     * Synchronous; the country defaults to null.
     */
    fun getShippingOption(
        shippingOptionId: Int,
        date: Date?,
        shippingCountryId: Int? = null
    ): DomainShippingOption

}
