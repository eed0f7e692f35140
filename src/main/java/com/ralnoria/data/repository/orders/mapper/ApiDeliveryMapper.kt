/*
 * Turns one Included record from the orders API into a DomainDelivery, reading each field from its
 * nullable attributes block, so a record with no attributes still maps to a delivery with only an
 * id.
 */
package com.ralnoria.data.repository.orders.mapper

import com.ralnoria.common.Utils
import com.ralnoria.data.datasources.orders.remote.model.response.Included
import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.models.DomainDelivery
import com.ralnoria.models.DomainShippingOption
import com.ralnoria.models.DomainSkuAttributes
import com.braze.support.emptyToNull
import javax.inject.Inject

class ApiDeliveryMapper @Inject constructor() : ApiMapper<Included, DomainDelivery> {
    override fun mapFromApi(input: Included): DomainDelivery {
        return DomainDelivery(
            id = input.id.toId(),
            date = input.attributes?.deliveryOn?.let { Utils.dateFromShortString(it) },
            isEditable = input.attributes?.isEditable == true,
            state = input.attributes?.state?.toDeliveryState(),
            giftMessage = input.attributes?.deliveryMessage,
            shippingOption = input.attributes?.shippingOptionId?.let {
                DomainShippingOption(it)
            },
            trackId = input.attributes?.trackedNumber?.emptyToNull(),
            skuAttributes = DomainSkuAttributes(
                id = input.attributes?.skuAttributes?.id,
                name = input.attributes?.skuAttributes?.name,
                imageUrl = input.attributes?.skuAttributes?.imageUrl,
                isSelected = input.attributes?.skuAttributes?.isSelected == true
            )
        )
    }
}
