/*
 * Maps an API shipping method resource to a DomainShippingMethod. Display text and form flags come
 * from its attributes, while the carrier and shipping country ids come from its relationships.
 */
package com.ralnoria.data.repository.orders.mapper

import com.ralnoria.data.datasources.orders.remote.model.response.Included
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.models.DomainShippingMethod
import javax.inject.Inject

class ApiShippingMethodMapper @Inject constructor() : ApiMapper<Included, DomainShippingMethod> {

    override fun mapFromApi(input: Included): DomainShippingMethod {
        return DomainShippingMethod(
            id = input.id.toId(),
            name = input.attributes?.displayName,
            description = input.attributes?.description,
            noteLength = input.attributes?.noteLength,
            carrierId = input.relationships?.carrier?.data?.id.toId(),
            shippingCountryId = input.relationships?.shippingCountry?.data?.id.toId(),
            showPhoneNumberField = input.attributes?.showPhoneNumberField,
            phoneNumberRequired = input.attributes?.phoneNumberRequired,
            showGiftCardFields = input.attributes?.showGiftCardFields,
        )
    }
}
