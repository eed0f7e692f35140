/*
 * Maps one API delivery option into the domain option that DeliveryDateApiMapper puts into its
 * list. The mapper holds no state and no dependencies, so one instance can serve every call.
 * Unlike LegacyBLWDateOptionMapper, it keeps cutoff exactly as received and does not follow
 * subsequent options.
 */
package com.ralnoria.data.repository.delivery.mapper

import com.ralnoria.data.datasources.dates.remote.model.DeliveryDateOption
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.models.DomainDeliveryDateOption
import com.ralnoria.utils.toPriceFromPennies
import javax.inject.Inject

class DeliveryDateOptionApiMapper @Inject constructor(
) : ApiMapper<DeliveryDateOption, DomainDeliveryDateOption> {
    /**
     * Copies fields one to one. subsequentDeliveryOption is not carried over.
     */
    override fun mapFromApi(input: DeliveryDateOption): DomainDeliveryDateOption {
        return DomainDeliveryDateOption(
            currency = input.currency,
            cutoff = input.cutoff,
            deliveryPill = input.deliveryPill,
            giftCardEditable = input.giftCardEditable,
            hasSlots = input.hasSlots,
            message = input.message,
            name = input.name,
            noteLength = input.noteLength,
            phoneNumberRequired = input.phoneNumberRequired,
            price = input.price.toPriceFromPennies(),
            shippingOptionId = input.shippingOptionId,
            showGiftCardFields = input.showGiftCardFields,
            showPhoneNumberField = input.showPhoneNumberField
        )
    }
}
