/*
 * Converts shipping methods between DomainShippingMethod and the legacy ShippingMethod model,
 * passing the same eight fields each way. It has no dependencies, and LegacyShippingOptionMapper
 * uses it for the method nested in each option.
 */
package com.ralnoria.presentation.basket.mapper

import com.ralnoria.model.ShippingMethod
import com.ralnoria.models.DomainShippingMethod
import com.ralnoria.presentation.ViewMapper
import javax.inject.Inject

class LegacyShippingMethodMapper @Inject constructor() : ViewMapper<DomainShippingMethod, ShippingMethod> {
    
    override fun mapFromDomain(input: DomainShippingMethod): ShippingMethod {
        return ShippingMethod(
                input.name,
                input.description,
                input.noteLength,
                input.carrierId,
                input.shippingCountryId,
                input.showPhoneNumberField,
                input.phoneNumberRequired,
                input.showGiftCardFields
        )
    }

    /**
     * The legacy numeric fields are narrowed with ?.toInt(), so null stays null. The two display
     * flags are read through their shouldShow methods and the requirement flag through its
     * is-getter.
     */
    override fun mapToDomain(input: ShippingMethod): DomainShippingMethod {
        return DomainShippingMethod(
                name = input.name,
                description = input.description,
                noteLength = input.noteLength?.toInt(),
                carrierId = input.carrierId?.toInt(),
                shippingCountryId = input.getmShippingCountryIdId()?.toInt(),
                showPhoneNumberField = input.shouldShowPhoneNumberField(),
                phoneNumberRequired = input.isPhoneNumberRequired,
                showGiftCardFields = input.shouldShowGiftCardFields()
        )
    }
}
