/*
 * Maps an API shipping option resource to a DomainShippingOption. It normalises the country code
 * once and uses the result both as the code and to set the email-delivery flag.
 */
package com.ralnoria.data.repository.orders.mapper

import com.ralnoria.data.datasources.orders.remote.model.response.Included
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.models.DomainShippingOption
import javax.inject.Inject

class ApiShippingOptionMapper @Inject constructor(
) : ApiMapper<Included, DomainShippingOption> {

    override fun mapFromApi(input: Included): DomainShippingOption {
        // "UK" becomes "GB", and any other value, null included, passes through unchanged.
        val country = input.attributes?.country?.filterCountryCodeToStandard()
        return DomainShippingOption(
            id = input.id.toId(),
            price = input.attributes?.price.toPrice(),
            collectionId = input.attributes?.collectionId,
            shippingMethodId = input.relationships?.shippingMethod?.data?.id.toId(),
            countryCode = country,
            // Options whose "country" is "email" are delivered by email
            country == "email",
            null,
            null,
        )
    }

    /**
     * Example: "UK" gives "GB", "email" stays "email", and null stays null.
     */
    private fun String?.filterCountryCodeToStandard(): String? {
        return when (this) {
            "UK" -> "GB"
            else -> this
        }
    }
}
