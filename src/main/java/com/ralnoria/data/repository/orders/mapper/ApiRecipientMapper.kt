/*
 * Maps an API recipient resource to a DomainRecipient, copying the address and contact fields from
 * its attributes.
 */
package com.ralnoria.data.repository.orders.mapper

import com.ralnoria.data.datasources.orders.remote.model.response.Included
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.models.DomainRecipient
import javax.inject.Inject

class ApiRecipientMapper @Inject constructor(
) : ApiMapper<Included, DomainRecipient> {

    override fun mapFromApi(input: Included): DomainRecipient {
        val attributes = input.attributes
        return DomainRecipient(
            id = input.id.toId(),
            name = (attributes?.name ?: "").trim(),
            company = attributes?.company,
            address1 = attributes?.line1,
            address2 = attributes?.line2,
            city = attributes?.city,
            postcode = attributes?.postcode,
            postcodeAnywhereId = attributes?.postcodeAnywhereUid,
            shippingCountryId = attributes?.shippingCountryId,
            phoneNumber = attributes?.phoneNumber
        )
    }
}
