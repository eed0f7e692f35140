/*
 * Picks the email preference to offer on opt-in, based on the current shipping country.
 */
package com.ralnoria.preferences.usecase

import com.ralnoria.preferences.model.EmailPreference
import com.ralnoria.shipping_country.model.ShippingCountryCode
import com.ralnoria.shipping_country.usecase.GetCurrentShippingCountry
import javax.inject.Inject

class GetOptInEmailPreference @Inject constructor(
    private val getCurrentShippingCountry: GetCurrentShippingCountry
) {
    operator fun invoke(): EmailPreference {
        val countryCode: ShippingCountryCode? = getCurrentShippingCountry().getOrNull()
        // Germany gets PRE_ALL, and every other country gets ALL, including an unknown (null)
        // country.
        return if (countryCode == ShippingCountryCode.GERMANY) {
            EmailPreference.PRE_ALL
        } else {
            EmailPreference.ALL
        }
    }
}
