package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.repository.AddonRepository
import com.ralnoria.repository.DeliveryRepository
import com.ralnoria.repository.PreferencesRepository
import com.ralnoria.repository.ProductsRepository
import javax.inject.Inject

/**
 * Prepare the basket before validating it.
 *
 * This includes important data such as the delivery dates and the add-ons.
 */
internal class PrepareDataForBasketValidation @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val deliveryRepository: DeliveryRepository,
    private val addonRepository: AddonRepository,
    private val productsRepository: ProductsRepository,
) {

    /** @return the prepared basket */
    suspend operator fun invoke(
        basket: DomainBasket,
    ): DomainBasket {
        // Each replacement is copied from newBasket rather than basket, so updates made for
        // earlier orders are kept.
        var newBasket = basket

        val shippingCountryId = preferencesRepository.getShippingCountryID()

        // Loops over the input orders. Indexes still match newBasket because a copy only swaps an
        // order and keeps the count. Orders without a product stay unchanged.
        basket.orders.forEachIndexed { index, order ->
            val product = order.product ?: return@forEachIndexed

            // Load the delivery dates for the product before resolving the delivery date.
            deliveryRepository.fetchDates(
                shippingCountryId,
                order.deliveryDate,
                order.recipient.postcode,
                product.id.toInt(),
            )

            val deliveryDate = order.deliveryDate
                // Without a delivery date on the order, fall back to the next delivery date.
                ?: deliveryRepository.getNextDelivery(
                    shippingCountryId = shippingCountryId,
                    postCode = order.recipient.postcode,
                    product = product,
                    country = order.recipient.countryCode,
                    startDate = null,
                    checkIfDeliverable = true,
                    recipient = order.recipient,
                    // Every order is treated as being for a recipient.
                    checkDefaultToNonFree = true,
                    checkProductsAvailability = true,
                    forceRefresh = false,
                ).deliveryDate

            // With neither an order date nor a next delivery date, the order is left as it is and
            // no add-ons are loaded.
            if (deliveryDate != null) {
                // Only the first order, index 0, is looked up as same-day delivery.
                val addons = addonRepository.getAddons(
                    product = product,
                    deliveryDate = deliveryDate,
                    firstItemInPurchase = index == 0,
                    shippingCountryId = shippingCountryId,
                    addonIds = emptyList(),
                )
                productsRepository.setAddons(product.id, addons)

                // Set the new product object with addons
                val updatedProduct = productsRepository.getProduct(product.id)
                // The product is read again after setAddons, so the basket holds the version with
                // the add-ons.
                newBasket = newBasket.copy(
                    orders = newBasket.orders.toMutableList().apply {
                        set(index, order.copy(product = updatedProduct))
                    },
                )
            }
        }

        return newBasket
    }

}
