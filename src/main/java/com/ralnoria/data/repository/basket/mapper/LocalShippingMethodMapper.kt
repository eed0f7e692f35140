/*
 * Copies a shipping method's display and form settings between the cached LocalShippingMethod and
 * DomainShippingMethod field for field, with no conversion. LocalShippingOptionMapper uses it for
 * the method nested inside a shipping option.
 */
package com.ralnoria.data.repository.basket.mapper

import com.ralnoria.data.datasources.basket.model.LocalShippingMethod
import com.ralnoria.data.io.cache.util.CacheMapper
import com.ralnoria.models.DomainShippingMethod

import javax.inject.Inject

class LocalShippingMethodMapper @Inject constructor() : CacheMapper<LocalShippingMethod, DomainShippingMethod> {

    override fun mapFromCache(input: LocalShippingMethod): DomainShippingMethod = DomainShippingMethod(
        name = input.name,
        description = input.description,
        noteLength = input.noteLength,
        carrierId = input.carrierId,
        shippingCountryId = input.shippingCountryId,
        showPhoneNumberField = input.showPhoneNumberField,
        phoneNumberRequired = input.phoneNumberRequired,
        showGiftCardFields = input.showGiftCardFields
    )

    /**
     * This is the exact mirror of mapFromCache, so the name, description, note length, carrier,
     * country and the phone and gift card flags all round-trip unchanged.
     */
    override fun mapToCache(input: DomainShippingMethod): LocalShippingMethod = LocalShippingMethod(
        name = input.name,
        description = input.description,
        noteLength = input.noteLength,
        carrierId = input.carrierId,
        shippingCountryId = input.shippingCountryId,
        showPhoneNumberField = input.showPhoneNumberField,
        phoneNumberRequired = input.phoneNumberRequired,
        showGiftCardFields = input.showGiftCardFields
    )
}
