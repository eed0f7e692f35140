/*
 * Decides whether a stored basket can still be used. A numeric purchase id with no purchase token
 * sends the check to the backend; otherwise each order is checked locally and in parallel. An
 * order passes when its product still loads and its chosen addons belong to that product. Its
 * delivery must also hold up: either the stored delivery date is still deliverable, or a next
 * delivery with a shipping option exists.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.model.DomainBasketOrder
import com.ralnoria.basket.repository.PurchaseRepository
import com.ralnoria.models.DomainProduct
import com.ralnoria.models.DomainShippingOption
import com.ralnoria.repository.DeliveryRepository
import com.ralnoria.repository.ProductsRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class IsBasketValid @Inject constructor(
    private val purchaseRepository: PurchaseRepository,
    private val productsRepository: ProductsRepository,
    private val deliveryRepository: DeliveryRepository
) {

    suspend operator fun invoke(basket: DomainBasket): Boolean {
        val purchaseId = basket.basketConfigs.purchaseId.toIntOrNull()

        // For example, purchaseId "123" with an empty token asks the backend, while "123" with a
        // token, or any non-numeric id, is validated locally.
        return if (purchaseId != null && basket.basketConfigs.purchaseToken.isEmpty()) {
            backendValidation(purchaseId)
        } else {
            localValidation(basket)
        }
    }

    private suspend fun backendValidation(purchaseId: Int): Boolean {
        // Any exception from the status call, or a null status, counts as invalid.
        return runCatching { purchaseRepository.getPurchaseStatus(purchaseId) }.getOrNull() != null
    }

    private suspend fun localValidation(basket: DomainBasket): Boolean {
        // A basket with no orders is never valid locally.
        return if (basket.orders.isNotEmpty()) {
            validateOrders(basket)
        } else {
            false
        }
    }

    private suspend fun validateOrders(basket: DomainBasket): Boolean = coroutineScope {
        // Each order gets its own async, and the basket is valid only if every result is true. An
        // exception in any check cancels the others and propagates out of coroutineScope.
        basket.orders.map { order ->
            async { isValid(order) }
        }.awaitAll().all { it }
    }

    private suspend fun isValid(order: DomainBasketOrder): Boolean {
        // The && chain short-circuits, so the addon check and the delivery lookups run only for an
        // order whose product still loads.
        return isProductAvailable(order) &&
                areAddonsValid(order) &&
                areDeliveryOptionsAvailable(order)
    }

    private suspend fun isProductAvailable(order: DomainBasketOrder): Boolean {
        return order.product?.id?.let { productsRepository.getProduct(it) } != null
    }

    private fun areAddonsValid(order: DomainBasketOrder): Boolean {
        if (order.addons.isEmpty()) {
            return true
        }

        // If addons are selected but the product defines none, the order fails. Otherwise every
        // selected addon id must appear among the product's addon ids.
        val orderAddonIds = order.product?.addons?.values?.flatMap { it.toIds() } ?: return false
        val addonIds = order.addons.values.toIds()

        return orderAddonIds.containsAll(addonIds)
    }

    private suspend fun areDeliveryOptionsAvailable(order: DomainBasketOrder): Boolean {
        // The next-delivery lookup runs only when the stored date, product or shipping option is
        // missing or no longer deliverable.
        return isStoredDeliveryStillValid(order) || nextDeliveryHasShippingOption(order)
    }

    private suspend fun isStoredDeliveryStillValid(order: DomainBasketOrder): Boolean {
        val deliveryDate = order.deliveryDate
        val product = order.product
        val shippingOption = order.shippingOption

        return if (deliveryDate != null && product != null && shippingOption != null) {
            isDateDeliverable(
                order = order,
                deliveryDate = deliveryDate,
                product = product,
                shippingOption = shippingOption
            )
        } else {
            false
        }
    }

    private suspend fun isDateDeliverable(
        order: DomainBasketOrder,
        deliveryDate: Date,
        product: DomainProduct,
        shippingOption: DomainShippingOption
    ): Boolean {
        // The return value is unused; the call is made for the stored date, postcode and product
        // before isDateDeliverable, and a missing country id becomes 0.
        deliveryRepository.fetchDates(
            shippingCountryId = order.recipient.shippingCountryId ?: 0,
            filterDate = deliveryDate,
            postCode = order.recipient.postcode,
            productId = product.id.toInt()

        )

        return deliveryRepository.isDateDeliverable(
            date = deliveryDate,
            product = product,
            shippingOption = shippingOption
        )
    }

    private suspend fun nextDeliveryHasShippingOption(order: DomainBasketOrder): Boolean {
        // Starts from the stored delivery date and asks for a deliverable, product-available
        // option without forcing a refresh; the order passes if any shipping option comes back.
        return deliveryRepository.getNextDelivery(
            shippingCountryId = order.recipient.shippingCountryId ?: 0,
            postCode = order.recipient.postcode,
            product = order.product,
            country = order.recipient.countryCode,
            startDate = order.deliveryDate,
            checkIfDeliverable = true,
            recipient = null,
            checkDefaultToNonFree = false,
            checkProductsAvailability = true,
            forceRefresh = false
        ).shippingOption != null
    }
}

/**
 * Maps products to their ids so that the selected addons can be compared with the product's addon
 * ids.
 */
private fun Collection<DomainProduct>.toIds() = map { it.id }
