/*
 * Declares the remote purchase operations. The id-based calls take an Int, so callers must convert
 * the String id held by BasketRepository. Order calls take the basket configurations instead of an
 * id. Most calls return the resulting PurchaseState, which callers pass on to update local state.
 */
package com.ralnoria.basket.repository

import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.model.DomainBasketConfigs
import com.ralnoria.basket.model.DomainBasketOrder
import com.ralnoria.basket.model.DomainPendingOrder
import com.ralnoria.basket.model.PurchaseState
import com.ralnoria.basket.model.PurchaseTimer
import com.ralnoria.payment_method.model.DomainPaymentMethod

interface PurchaseRepository {
    suspend fun createPurchase(purchase: DomainBasket): PurchaseState

    /**
     * includeAllObjects defaults to true when a caller leaves it out.
     */
    suspend fun getPurchaseStatus(
        purchaseId: Int,
        includeAllObjects: Boolean = true
    ): PurchaseState

    /**
     * Returns no state, so the only sign of a problem is an exception.
     */
    suspend fun validatePurchase(purchaseId: Int, paymentMethod: DomainPaymentMethod?);

    /**
     * saveCard is nullable, so a caller may leave the save choice unstated.
     */
    suspend fun payPurchase(
        purchaseId: Int,
        paymentMethod: DomainPaymentMethod,
        saveCard: Boolean?,
    )

    suspend fun updateCredit(purchaseId: Int, useCredit: Boolean): PurchaseState

    suspend fun addCode(purchaseId: Int, code: String): PurchaseState

    suspend fun removeCode(purchaseId: Int, code: String): PurchaseState

    suspend fun getPurchaseTimer(userEmail: String): PurchaseTimer

    suspend fun removeOrder(basketConfigs: DomainBasketConfigs, orderId: Int): PurchaseState
    suspend fun addOrder(
        basketConfigs: DomainBasketConfigs,
        order: DomainBasketOrder,
    ): PurchaseState

    suspend fun updateOrder(
        basketConfigs: DomainBasketConfigs,
        order: DomainBasketOrder,
    ): PurchaseState

    /**
     * This overload differs from the one above only by taking a DomainPendingOrder.
     */
    suspend fun updateOrder(
        basketConfigs: DomainBasketConfigs,
        order: DomainPendingOrder
    ):PurchaseState
}
