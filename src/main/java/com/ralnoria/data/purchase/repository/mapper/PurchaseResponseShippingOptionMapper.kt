/*
 * Converts one included shipping option resource from a purchase response into the domain
 * pending-order shipping option by copying each field straight across. It holds no state, and the
 * order mapper calls it only for a non-null shipping option.
 */
package com.ralnoria.data.purchase.repository.mapper

import com.ralnoria.basket.model.DomainPendingOrderShippingOption
import com.ralnoria.data.datasources.monolith.purchasing.model.response.PurchaseResponseIncluded
import javax.inject.Inject

class PurchaseResponseShippingOptionMapper @Inject constructor() {
    fun mapToDomain(apiShippingOption: PurchaseResponseIncluded): DomainPendingOrderShippingOption {
        // Only id is read directly and the rest go through attributes?, so null attributes give an
        // option with just its id. price and pricePennies are copied separately, with no check
        // that they agree.
        return DomainPendingOrderShippingOption(
            id = apiShippingOption.id,
            collectionId = apiShippingOption.attributes?.collectionId,
            shippingMethodId = apiShippingOption.attributes?.shippingMethodId,
            price = apiShippingOption.attributes?.price,
            pricePennies = apiShippingOption.attributes?.pricePennies,
            priceCurrency = apiShippingOption.attributes?.priceCurrency,
            name = apiShippingOption.attributes?.name,
            noteLength = apiShippingOption.attributes?.noteLength,
            methodName = apiShippingOption.attributes?.methodName,
            deliveryPill = apiShippingOption.attributes?.deliveryPill,
            giftCardEditable = apiShippingOption.attributes?.giftCardEditable,
            phoneNumberRequired = apiShippingOption.attributes?.phoneNumberRequired,
            showGiftCardFields = apiShippingOption.attributes?.showGiftCardFields,
            showPhoneNumberField = apiShippingOption.attributes?.showPhoneNumberField,
        )
    }
}
