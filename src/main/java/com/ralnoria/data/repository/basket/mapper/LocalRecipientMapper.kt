/*
 * Converts a basket recipient's name, address, contact details and birthday between the cached
 * LocalRecipient and DomainRecipient. Most fields are copied as they are. The birthday is stored
 * as its time value and read back with toDate(), and two fields get defaults on the way into the
 * cache.
 */
package com.ralnoria.data.repository.basket.mapper

import com.ralnoria.data.datasources.basket.model.LocalRecipient
import com.ralnoria.data.io.cache.util.CacheMapper
import com.ralnoria.data.io.cache.util.toDate
import com.ralnoria.models.DomainRecipient

import javax.inject.Inject

class LocalRecipientMapper @Inject constructor() : CacheMapper<LocalRecipient, DomainRecipient> {
    override fun mapFromCache(input: LocalRecipient): DomainRecipient = DomainRecipient(
        name = input.name,
        company = input.company,
        address1 = input.address1,
        address2 = input.address2,
        city = input.city,
        postcode = input.postcode,
        postcodeAnywhereId = input.postcodeAnywhereId,
        birthday = input.birthday.toDate(),
        shippingCountryId = input.shippingCountryId,
        countryCode = input.countryCode,
        phoneNumber = input.phoneNumber,
        building = input.building,
        doorCode = input.doorCode,
        floorNumber = input.floorNumber,
        doorNumber = input.doorNumber
    )

    /**
     * A null shippingCountryId is written as 0 and a null countryCode as an empty string, and
     * mapFromCache copies those back unchanged, so a null in either field does not survive a round
     * trip.
     */
    override fun mapToCache(input: DomainRecipient): LocalRecipient = LocalRecipient(
        name = input.name,
        company = input.company,
        address1 = input.address1,
        address2 = input.address2,
        city = input.city,
        postcode = input.postcode,
        postcodeAnywhereId = input.postcodeAnywhereId,
        birthday = input.birthday?.time,
        shippingCountryId = input.shippingCountryId ?: 0,
        countryCode = input.countryCode ?: "",
        phoneNumber = input.phoneNumber,
        building = input.building,
        doorCode = input.doorCode,
        floorNumber = input.floorNumber,
        doorNumber = input.doorNumber
    )
}
