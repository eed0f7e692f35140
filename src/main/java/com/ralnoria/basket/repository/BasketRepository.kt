/*
 * Declares the basket store. Configurations come out as a Flow and change through a suspend
 * update. The purchase id, token, orders, vouchers, loyalty points and backend prices are read and
 * written directly.
 */
package com.ralnoria.basket.repository

import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.model.DomainBasketConfigs
import com.ralnoria.basket.model.DomainBasketOrder
import com.ralnoria.basket.model.GiftVoucher
import kotlinx.coroutines.flow.Flow

interface BasketRepository {
    fun getBasketConfigs(): Flow<DomainBasketConfigs>
    /**
     * The purchase id is a String. AddCode parses it with toIntOrNull and treats a non-numeric
     * value as no ongoing purchase.
     */
    fun getPurchaseId(): String
    fun setPurchaseId(purchaseId: String)
    fun getPurchaseToken(): String
    fun setPurchaseToken(token: String)
    fun getOrders(): List<DomainBasketOrder>
    fun setOrders(newOrders: List<DomainBasketOrder>)

    fun hasGuestUser(): Boolean
    suspend fun updateBasketConfigs(basketConfigs: DomainBasketConfigs)

    fun updateDiscount(codeAdded: String?)
    fun updateGiftVouchers(giftVouchers: List<GiftVoucher>)
    fun appliedVouchers(): List<GiftVoucher>
    fun updateLoyaltyPoints(loyaltyPoints: Int)
    suspend fun storeBasket(basket: DomainBasket)
    suspend fun retrieveBasket(): DomainBasket
    /**
     * AddCode passes the code here only after the purchase response reports it as applied.
     */
    suspend fun refreshPrices(discountCode: String? = null)

    fun clearBasketDetails()
    fun setBackendTotalPrice(price: Double)
    fun setBackendOriginalPrice(price: Double)

}
