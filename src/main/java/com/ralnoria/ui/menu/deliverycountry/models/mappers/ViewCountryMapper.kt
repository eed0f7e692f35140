/*
 * Turns a domain shipping country into the delivery-country view model, passing id, name and code
 * straight through.
 */
package com.ralnoria.ui.menu.deliverycountry.models.mappers

import com.ralnoria.common.Utils
import com.ralnoria.common.getSymbolString
import com.ralnoria.models.DomainShippingCountry
import com.ralnoria.presentation.ViewMapper
import com.ralnoria.ui.menu.deliverycountry.models.ViewCountry
import java.util.Currency
import javax.inject.Inject

class ViewCountryMapper @Inject constructor() : ViewMapper<DomainShippingCountry, ViewCountry> {
    /**
     * The emoji becomes null on devices that can't show emojis. The currency code becomes its
     * symbol via getSymbolString, or an empty string if that gives null.
     */
    override fun mapFromDomain(input: DomainShippingCountry) =
        ViewCountry(
            input.id,
            input.countryName,
            if (Utils.canDeviceShowEmojis) input.emoji else null ,
            Currency.getInstance(input.currencyCode)?.getSymbolString() ?: "",
            input.countryCode
        )

}
