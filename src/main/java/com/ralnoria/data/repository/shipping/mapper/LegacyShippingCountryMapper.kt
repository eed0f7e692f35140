/*
 * Converts the data-layer ShippingCountry into the domain DomainShippingCountry in a single
 * constructor call, copying each field across. The id is narrowed with toInt(), and four flags
 * come from calls to ShippingCountry methods rather than from its properties.
 */
package com.ralnoria.data.repository.shipping.mapper

import com.ralnoria.model.ShippingCountry
import com.ralnoria.models.DomainShippingCountry
import com.ralnoria.presentation.ViewMapper
import javax.inject.Inject

class LegacyShippingCountryMapper @Inject constructor() :
    ViewMapper<DomainShippingCountry, ShippingCountry> {

    /**
     * The arguments are positional, so their order must match the DomainShippingCountry
     * constructor's parameter order exactly. Swapping two neighbouring Boolean flags would still
     * compile but would silently mix up the values.
     */
    override fun mapToDomain(input: ShippingCountry): DomainShippingCountry {
        return DomainShippingCountry(
            input.id.toInt(),
            input.countryName,
            input.countryCode,
            input.countryCodeSpecial,
            input.weight,
            input.isLine1Required,
            input.isLine2Required,
            input.isCityRequired,
            input.postcodeRegex,
            input.isPostcodeRequired,
            input.isPhoneNumberRequired,
            input.shouldShowPhoneNumber(),
            input.emoji,
            input.isWebEnabled,
            input.isMobileEnabled,
            input.currencyCode,
            input.multiorderDiscount,
            input.shouldShowTwoNamesPopup(),
            input.shouldValidateStreetNumber(),
            input.shouldShowProductsClosure()
        )
    }
}
