/*
 * Merges a purchase state from the backend into the locally stored basket. The purchase id and
 * token are written once. Orders are then rebuilt by pairing each pending order with a local one
 * and mapping the pair. If that gives an empty result, the basket is cleared and nothing else is
 * written. Otherwise loyalty points, the discount code, gift vouchers and backend prices are
 * stored. getUpdatedLocalOrders pairs orders by position, and findDuplicatedOrder supplies a match
 * by content when no local order sits at that position.
 */
package com.ralnoria.basket.usecase

import com.ralnoria.basket.mapper.PendingOrderMapper
import com.ralnoria.basket.model.DomainBasketOrder
import com.ralnoria.basket.model.DomainPendingOrder
import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.basket.repository.BasketRepository
import com.ralnoria.utils.toPriceFromPennies
import javax.inject.Inject

class HandlePurchaseResponse @Inject constructor(
    private val basketRepository: BasketRepository,
    private val pendingOrderMapper: PendingOrderMapper,
) {

    operator fun invoke(purchaseState: PurchaseState, overrideDiscount: Boolean = true) {
        // Only an unset id is filled, so a later response never replaces a purchase id already
        // stored; the token below follows the same rule.
        if (basketRepository.getPurchaseId().isBlank() && purchaseState.id != null) {
            basketRepository.setPurchaseId(purchaseState.id)
        }

        if (basketRepository.getPurchaseToken().isEmpty() && !purchaseState.purchaseToken.isNullOrEmpty()) {
            basketRepository.setPurchaseToken(purchaseState.purchaseToken)
        }

        val localOrders = getUpdatedLocalOrders(
            localOrders = basketRepository.getOrders(),
            pendingOrders = purchaseState.orders,
        )
        // No pending orders give an empty list here, so the basket is cleared and the loyalty,
        // discount, voucher and price updates are skipped.
        if (localOrders.isEmpty()) {
            basketRepository.clearBasketDetails()
            return
        }

        basketRepository.setOrders(localOrders)

        purchaseState.totalLoyaltyPoints?.let {
            basketRepository.updateLoyaltyPoints(it)
        }

        // With overrideDiscount false, a null code leaves the stored discount alone. With true,
        // the code is written as it is, so a null replaces the stored one.
        if (!overrideDiscount) {
            purchaseState.code?.code?.let {
                basketRepository.updateDiscount(it)
            }
        } else {
            basketRepository.updateDiscount(purchaseState.code?.code)
        }


        basketRepository.updateGiftVouchers(purchaseState.giftVouchers)
        // Backend totals arrive in pennies and are converted with toPriceFromPennies before being
        // stored.
        purchaseState.totalPrice?.let {
            basketRepository.setBackendTotalPrice(it.toPriceFromPennies())
        }
        purchaseState.originalPrice?.let {
            basketRepository.setBackendOriginalPrice(it.toPriceFromPennies())
        }

    }

    private fun getUpdatedLocalOrders(
        localOrders: List<DomainBasketOrder>,
        pendingOrders: List<DomainPendingOrder>,
    ): List<DomainBasketOrder> {
        return buildList {
            // Sorting by id fixes the pairing by index. For example, with two local orders and
            // three pending ones, pending orders 0 and 1 take local orders 0 and 1, and the third
            // falls back to a content match, or null if none matches.
            pendingOrders.sortedBy { it.id }.forEachIndexed { index, pendingOrder ->
                val originalOrder = localOrders.getOrNull(index)
                    ?: findDuplicatedOrder(localOrders = localOrders, pendingOrder = pendingOrder)

                add(
                    pendingOrderMapper.mapToBasketOrder(
                        input = pendingOrder,
                        order = originalOrder,
                    )
                )
            }
        }
    }

    private fun findDuplicatedOrder(
        localOrders: List<DomainBasketOrder>,
        pendingOrder: DomainPendingOrder,
    ): DomainBasketOrder? {
        return localOrders.firstOrNull {
            when {
                // Every field must match, and two nulls count as equal; the price compared is the
                // pre-discount total converted from pennies.
                it.product?.id != pendingOrder.sku?.id -> false
                it.recipient.postcode != pendingOrder.shippingAddress?.postcode -> false
                it.shippingOption?.id != pendingOrder.shippingOption?.id -> false
                it.price != pendingOrder.totalCostPreDiscountPennies?.toPriceFromPennies() -> false
                else -> true
            }
        }
    }
}
