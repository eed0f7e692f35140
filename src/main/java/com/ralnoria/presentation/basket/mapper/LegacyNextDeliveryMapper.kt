/*
 * Converts the next delivery between its domain form and the legacy NextDelivery. The shipping
 * option passes through LegacyShippingOptionMapper, and the delivery date is copied unchanged.
 */
package com.ralnoria.presentation.basket.mapper

import com.ralnoria.model.NextDelivery
import com.ralnoria.models.DomainNextDelivery
import com.ralnoria.presentation.ViewMapper

import javax.inject.Inject

class LegacyNextDeliveryMapper @Inject constructor(
    private val legacyShippingOptionMapper: LegacyShippingOptionMapper,
) : ViewMapper<DomainNextDelivery, NextDelivery> {

    override fun mapFromDomain(input: DomainNextDelivery): NextDelivery =
        NextDelivery().apply {
            // Null domain fields are skipped, so the matching setters are not called and
            // NextDelivery keeps whatever its constructor set.
            input.shippingOption?.let {
                setmShippingOption(legacyShippingOptionMapper.mapFromDomain(it))
            }
            input.deliveryDate?.let {
                setmDeliveryDate(it)
            }
        }


    /**
     * Both fields are read through the legacy getters and placed into a new DomainNextDelivery.
     */
    override fun mapToDomain(input: NextDelivery): DomainNextDelivery =
        DomainNextDelivery(
            shippingOption = legacyShippingOptionMapper.mapToDomain(input.getmShippingOption()),
            deliveryDate = input.getmDeliveryDate()
        )
}
