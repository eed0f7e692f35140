/*
 * Implements the domain BasketRepository on top of BasketSource and PreferencesSource. The basket
 * moves through LocalBasketMapper between its domain and cached forms, and orders go through
 * LegacyBasketOrderMapper. Most other calls pass purchase ids, tokens, vouchers and backend prices
 * straight to the source, which holds the shared state. Basket configs are read live from the
 * source's basket stream and written by saving the whole basket again.
 */
package com.ralnoria.data.repository.basket

import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.model.DomainBasketConfigs
import com.ralnoria.basket.model.DomainBasketOrder
import com.ralnoria.basket.model.GiftVoucher
import com.ralnoria.basket.repository.BasketRepository
import com.ralnoria.data.datasources.basket.BasketSource
import com.ralnoria.data.datasources.preferences.PreferencesSource
import com.ralnoria.data.repository.basket.mapper.LocalBasketMapper
import com.ralnoria.presentation.basket.mapper.LegacyBasketOrderMapper

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class BasketRepositoryImpl @Inject constructor(
    private val basketSource: BasketSource,
    private val preferencesSource: PreferencesSource,
    internal val localBasketMapper: LocalBasketMapper,
    private val legacyBasketOrderMapper: LegacyBasketOrderMapper,
) : BasketRepository {

    override suspend fun storeBasket(basket: DomainBasket) {
        basketSource.persistBasket(localBasketMapper.mapToCache(basket))
    }

    override suspend fun retrieveBasket(): DomainBasket {
        return localBasketMapper.mapFromCache(basketSource.retrieveBasket())
    }

    /**
     * Loads the whole stored basket, replaces only basketConfigs and saves it back, so every other
     * basket field stays as it was.
     */
    override suspend fun updateBasketConfigs(basketConfigs: DomainBasketConfigs) {
        val basket = retrieveBasket().copy(basketConfigs = basketConfigs)
        storeBasket(basket = basket)
    }

    /**
     * Maps each basket the source emits through the cache mapper and keeps only its configs, so
     * collectors follow later stores.
     */
    override fun getBasketConfigs(): Flow<DomainBasketConfigs> {
        return basketSource.liveBasket.map { localBasketMapper.mapFromCache(it).basketConfigs }
    }

    override fun getPurchaseId(): String {
        return basketSource.purchaseId
    }

    override fun setPurchaseId(purchaseId: String) {
        basketSource.purchaseId = purchaseId
    }

    override fun setPurchaseToken(token: String) {
        basketSource.purchaseToken = token
    }

    override fun getPurchaseToken(): String {
        return basketSource.purchaseToken
    }

    override fun updateLoyaltyPoints(loyaltyPoints: Int) {
        basketSource.updateLoyaltyPoints(loyaltyPoints)
    }

    /**
     * Converts each stored legacy order to its domain form. This is the reverse of setOrders.
     */
    override fun getOrders(): List<DomainBasketOrder> {
        return basketSource.orders.map { legacyBasketOrderMapper.mapToDomain(it) }
    }

    /**
     * Maps every order before the single assignment, so the source's list is replaced all at once
     * rather than edited in place.
     */
    override fun setOrders(newOrders: List<DomainBasketOrder>) {
        return newOrders.map { legacyBasketOrderMapper.mapFromDomain(it) }.let {
            basketSource.orders = it
        }
    }

    override fun clearBasketDetails() {
        basketSource.clearBasketDetails()
    }

    /**
     * The discount code is kept in preferences, not the basket source. A null code is passed
     * through unchanged.
     */
    override fun updateDiscount(codeAdded: String?) {
        preferencesSource.setDiscount(codeAdded)
    }

    override fun appliedVouchers(): List<GiftVoucher> {
        return basketSource.giftVouchers
    }

    override fun updateGiftVouchers(giftVouchers: List<GiftVoucher>) {
        basketSource.giftVouchers = giftVouchers
    }

    /**
     * The optional discount code is forwarded so the source can take it into account when
     * refreshing prices.
     */
    override suspend fun refreshPrices(discountCode: String?) {
        basketSource.refreshPrices(discountCode)
    }

    /**
     * Backend prices are stored on the basket source, next to the purchase id and token.
     */
    override fun setBackendOriginalPrice(price: Double) {
        basketSource.backendOriginalPrice = price
    }

    override fun setBackendTotalPrice(price: Double) {
        basketSource.backendTotalPrice = price
    }

    override fun hasGuestUser(): Boolean {
        return basketSource.hasGuestUser()
    }
}
