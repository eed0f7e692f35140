/*
 * Converts one included address resource from a purchase response into the domain pending-order
 * address by copying each field across, with no defaults or validation. The mapper holds no state,
 * so one injected instance can serve any number of calls.
 */
package com.ralnoria.data.purchase.repository.mapper

import com.ralnoria.basket.model.DomainPendingOrderAddress
import com.ralnoria.data.datasources.monolith.purchasing.model.response.PurchaseResponseIncluded
import javax.inject.Inject

class PurchaseResponseAddressMapper @Inject constructor() {
    fun mapToDomain(apiAddress: PurchaseResponseIncluded): DomainPendingOrderAddress {
        // Only id is read directly. Every other field goes through attributes?, so a resource
        // whose attributes are null still gives an address that carries its id, with all other
        // fields null.
        return DomainPendingOrderAddress(
            id = apiAddress.id,
            line1 = apiAddress.attributes?.line1,
            line2 = apiAddress.attributes?.line2,
            postcode = apiAddress.attributes?.postcode,
            city = apiAddress.attributes?.city,
            country = apiAddress.attributes?.country,
            name = apiAddress.attributes?.name,
            company = apiAddress.attributes?.company,
            postcodeAnywhereUid = apiAddress.attributes?.postcodeAnywhereUid,
            email = apiAddress.attributes?.email,
            shippingCountryId = apiAddress.attributes?.shippingCountryId,
            phoneNumber = apiAddress.attributes?.phoneNumber,
            doorCode = apiAddress.attributes?.doorCode,
            buildingNumber = apiAddress.attributes?.buildingNumber,
            floor = apiAddress.attributes?.floor,
            apartmentNumber = apiAddress.attributes?.apartmentNumber,
        )
    }
}
