/*
 * Loads the addon products for one basket order and reports the outcome as a Result rather than
 * throwing. It first needs the order's product and fails straight away without one. It then needs
 * a delivery date: the order's own, or else the next delivery that the delivery repository finds
 * for the recipient. Only after that does it ask the addon repository, passing the shipping
 * country id stored in preferences.
 */
package com.ralnoria.usecases.products

import com.ralnoria.basket.model.DomainBasketOrder
import com.ralnoria.models.DomainProduct
import com.ralnoria.repository.AddonRepository
import com.ralnoria.repository.DeliveryRepository
import com.ralnoria.repository.PreferencesRepository

import javax.inject.Inject

class FetchAddons @Inject constructor(
    private val addonRepository: AddonRepository,
    private val deliveryRepository: DeliveryRepository,
    private val preferencesRepository: PreferencesRepository
) {

    suspend operator fun invoke(
        order: DomainBasketOrder,
        firstItemInPurchase: Boolean
    ): Result<List<DomainProduct>> {
        val product = order.product
        if (product == null) return Result.failure(FetchAddonsException.NullProductException())
        // The stored shipping country is used twice: in the delivery lookup and in the addon
        // request.
        val deliveryCountry = preferencesRepository.getShippingCountryID()
        var deliveryDate = order.deliveryDate
        if (deliveryDate == null) {
            // The fallback lookup starts from no given date, checks deliverability and product
            // availability, and may use cached data because forceRefresh is false.
            deliveryDate = deliveryRepository.getNextDelivery(
                deliveryCountry,
                postCode = order.recipient.postcode,
                product = product,
                country = order.recipient.countryCode,
                startDate = null,
                checkIfDeliverable = true,
                recipient = order.recipient,
                checkDefaultToNonFree = true,
                checkProductsAvailability = true,
                forceRefresh = false
            ).deliveryDate
            // If even the looked-up delivery has no date, the addon repository is never called.
            if (deliveryDate == null) {
                return Result.failure(FetchAddonsException.NullDeliveryDateException())
            }
        }

        // runCatching turns anything thrown by getAddons into Result.failure, and no specific
        // addon ids are requested.
        return kotlin.runCatching {
            addonRepository.getAddons(
                product = product,
                deliveryDate = deliveryDate,
                firstItemInPurchase = firstItemInPurchase,
                shippingCountryId = deliveryCountry,
                addonIds = emptyList()
            )
        }
    }

}
