/*
 * Carries a repriced purchase and applies it to the checkout purchase state. update copies the
 * pricing, discount, voucher, credit and currency fields onto the current purchase. It merges the
 * orders by id and then works out the usable rewards again with minusApplied.
 */
package com.ralnoria.presentation.checkout

import com.ralnoria.basket.model.DomainPendingOrder
import com.ralnoria.presentation.checkout.model.ViewCheckoutPurchase

/**
 * Only the fields copied in update and the four penny totals of matched orders come from
 * updatedPurchaseData. Everything else in the state keeps its current value.
 */
class PurchaseDiscountsUpdater(override val updatedPurchaseData: ViewCheckoutPurchase) : PurchaseUpdateStrategy {

    override fun update(currentState: CheckoutViewModel.PurchaseState): CheckoutViewModel.PurchaseState {
        // A null purchase stays null, but the usable rewards are still worked out again: the
        // claimed ones less the applied vouchers.
        return currentState.copy(
            purchase = currentState.purchase?.let { purchase ->
                purchase.copy(
                    orders = applyOrderUpdates(purchase.orders),
                    discountApplied = updatedPurchaseData.discountApplied,
                    vouchersApplied = updatedPurchaseData.vouchersApplied,
                    isFree = updatedPurchaseData.isFree,
                    totalLoyaltyPoints = updatedPurchaseData.totalLoyaltyPoints,
                    formattedPricePreDiscount = updatedPurchaseData.formattedPricePreDiscount,
                    formattedPrice = updatedPurchaseData.formattedPrice,
                    amount = updatedPurchaseData.amount,
                    currency = updatedPurchaseData.currency,
                    useCredit = updatedPurchaseData.useCredit,
                )
            },
            usableRewards = currentState.claimedRewards.minusApplied(updatedPurchaseData.vouchersApplied)
        )
    }

    /**
     * Keeps the current order list, in the same order and at the same length. Each order takes the
     * four penny totals from the first updated order with the same id, and stays as it was if none
     * matches. Updated orders with no current match are dropped. For example, current [A, B] with
     * updates [B', C'] gives [A, B carrying B' totals].
     */
    private fun applyOrderUpdates(orders: List<DomainPendingOrder>): List<DomainPendingOrder> {
        return orders.map { order ->
            updatedPurchaseData.orders
                .firstOrNull { it.id == order.id }
                ?.let { updatedOrder ->
                    order.copy(
                        totalCostPennies = updatedOrder.totalCostPennies,
                        totalCostPreDiscountPennies = updatedOrder.totalCostPreDiscountPennies,
                        totalDiscountedPennies = updatedOrder.totalDiscountedPennies,
                        totalCreditPennies = updatedOrder.totalCreditPennies,
                    )
                } ?: order
        }
    }
}
