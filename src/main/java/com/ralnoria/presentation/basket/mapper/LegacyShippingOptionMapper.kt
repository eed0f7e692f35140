/*
 * Converts shipping options between DomainShippingOption and the legacy ShippingOption model.
 * Scalar fields are copied directly. The nested shipping method is handed to the injected
 * LegacyShippingMethodMapper in both directions, and a null method stays null on either side.
 */
package com.ralnoria.presentation.basket.mapper

import com.ralnoria.model.ShippingOption
import com.ralnoria.models.DomainShippingOption
import com.ralnoria.presentation.ViewMapper
import javax.inject.Inject

class LegacyShippingOptionMapper @Inject constructor(
        private val legacyShippingMethodMapper: LegacyShippingMethodMapper
) : ViewMapper<DomainShippingOption, ShippingOption> {
    
    /**
     * The id is cast to Number for the legacy constructor, and the arguments are passed by
     * position in the order that constructor takes them.
     */
    override fun mapFromDomain(input: DomainShippingOption): ShippingOption {
        return ShippingOption(
                input.id as Number,
                input.price,
                input.collectionId,
                input.shippingMethodId,
                input.countryCode,
                input.isEmail,
                input.originalShippingOptionId,
                input.shippingMethod?.let { shippingMethod ->
                    legacyShippingMethodMapper.mapFromDomain(shippingMethod)
                }
        )
    }

    /**
     * id.toInt() narrows the legacy Number, so 7L becomes 7. originalShippingOptionId is nullable
     * and stays null when absent.
     */
    override fun mapToDomain(input: ShippingOption): DomainShippingOption {
        return DomainShippingOption(
                id = input.id.toInt(),
                price = input.price,
                collectionId = input.collectionId,
                shippingMethodId = input.shippingMethodId,
                countryCode = input.countryCode,
                isEmail = input.isEmail,
                originalShippingOptionId = input.getmOriginalShippingOptionId()?.toInt(),
                shippingMethod = input.getmShippingMethod()?.let { shipingMethod ->
                    legacyShippingMethodMapper.mapToDomain(shipingMethod)
                }
        )
    }

}
