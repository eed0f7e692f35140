/*
 * Converts recipients between DomainRecipient and the legacy Recipient model in both directions,
 * with no dependencies. The legacy object is built from a positional constructor plus setters. It
 * is read back through a mix of property getters and getm-prefixed accessors.
 */
package com.ralnoria.presentation.basket.mapper

import com.ralnoria.model.Recipient
import com.ralnoria.models.DomainRecipient
import com.ralnoria.presentation.ViewMapper
import javax.inject.Inject

class LegacyRecepientMapper @Inject constructor() : ViewMapper<DomainRecipient, Recipient> {
    
    override fun mapFromDomain(input: DomainRecipient): Recipient {
        return Recipient(
                input.id,
                input.name,
                input.company,
                input.address1,
                input.address2,
                input.city,
                input.postcode,
                input.postcodeAnywhereId,
                input.birthday,
                input.phoneNumber,
                input.shippingCountryId
        ).apply { 
            // Building, door code, floor number and door number are not constructor arguments, so
            // they are set after construction; without these calls those four fields would not
            // reach the legacy object.
            setmBuidling(input.building)
            setmDoorCode(input.doorCode)
            setmFloorNumber(input.floorNumber)
            setmDoorNumber(input.doorNumber)
        }
    }

    /**
     * Numeric ids are narrowed with toInt(), and a null id or shipping country id stays null
     * instead of failing.
     */
    override fun mapToDomain(input: Recipient): DomainRecipient {
        return DomainRecipient(
                id = input.id?.toInt(),
                name = input.name,
                company = input.company,
                address1 = input.address1,
                address2 = input.address2,
                city = input.city,
                postcode = input.postcode,
                postcodeAnywhereId = input.postcodeAnywhereId,
                birthday = input.birthday,
                shippingCountryId = input.getmShippingCountryId()?.toInt(),
                phoneNumber = input.getmPhoneNumber(),
                countryCode = input.countryCode,
                building = input.getmBuidling(),
                doorCode = input.getmDoorCode(),
                floorNumber = input.getmFloorNumber(),
                doorNumber = input.getmDoorNumber()
        )
    }
    
}
