/*
 * Fills the older mutable BLWDateOption field by field from an API delivery option. It converts
 * the price from pennies and parses the cutoff as an ISO 8601 string.
 */
package com.ralnoria.data.repository.delivery.mapper

import com.ralnoria.common.Utils
import com.ralnoria.data.datasources.dates.remote.model.DeliveryDateOption
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.model.BLWDateOption
import com.ralnoria.utils.toPriceFromPennies
import javax.inject.Inject

class LegacyBLWDateOptionMapper @Inject constructor(
) : ApiMapper<DeliveryDateOption, BLWDateOption> {
    override fun mapFromApi(input: DeliveryDateOption): BLWDateOption {
        val blwDateOption = BLWDateOption()
        blwDateOption.shippingOptionId = input.shippingOptionId
        blwDateOption.shippingOptionName = input.name
        blwDateOption.shippingOptionPrice = input.price.toPriceFromPennies()
        blwDateOption.shippingOptionCurrency = input.currency
        blwDateOption.cutoffTime = Utils.dateFromISO8601String(input.cutoff)
        blwDateOption.hasSlots = input.hasSlots
        blwDateOption.shippingOptionMessage = input.message
        blwDateOption.shippingOptionNoteLength = input.noteLength
        blwDateOption.showPhoneNumberField = input.showPhoneNumberField
        blwDateOption.phoneNumberRequired = input.phoneNumberRequired
        blwDateOption.showGiftCardFields = input.showGiftCardFields
        // A subsequent option is mapped by calling this same method again and is stored as
        // originalOption. A chain of subsequent options therefore becomes a chain of nested
        // BLWDateOptions, as deep as the API nests them.
        input.subsequentDeliveryOption?.let {
            blwDateOption.originalOption = mapFromApi(it)
        }
        return blwDateOption
    }
}
