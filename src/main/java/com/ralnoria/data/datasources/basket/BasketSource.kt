/*
 * Keeps basket state in two places: an injected in-memory Basket and a persisted JSON copy of
 * LocalBasket. Most properties and methods read and write straight through to that Basket, so
 * changes are shared with any other holder of the same instance. LocalBasket is turned into JSON
 * by a Moshi adapter and stored in appPersistence.basket. retrieveBasket reads the stored value
 * once, and liveBasket streams it as it changes.
 */
package com.ralnoria.data.datasources.basket

import com.ralnoria.basket.model.GiftVoucher
import com.ralnoria.data.datasources.runApiSuspend
import com.ralnoria.data.datasources.basket.model.LocalBasket
import com.ralnoria.data.io.persistence.AppPersistence
import com.ralnoria.model.Basket
import com.ralnoria.model.BasketOrder
import com.squareup.moshi.Moshi

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

import timber.log.Timber

class BasketSource @Inject constructor(
    private val basket: Basket,
    private val appPersistence: AppPersistence,
    moshi: Moshi
) {

    private val basketAdapter = moshi.adapter(LocalBasket::class.java)

    var purchaseId: String
        get() = basket.purchaseId
        set(value) {
            basket.purchaseId = value
        }

    var purchaseToken: String
        get() = basket.purchaseToken
        set(value) {
            basket.purchaseToken = value
        }

    var backendOriginalPrice: Double?
        get() = basket.backendOriginalPrice
        set(value) {
            basket.backendOriginalPrice = value
        }

    var backendTotalPrice: Double?
        get() = basket.backendTotalPrice
        set(value) {
            basket.backendTotalPrice = value
        }

    var giftVouchers: List<GiftVoucher>
        get() = basket.giftVouchers
        set(value) {
            basket.giftVouchers = value
        }

    suspend fun persistBasket(localBasket: LocalBasket) {
        appPersistence.basket.set(basketAdapter.toJson(localBasket))
    }

    /**
     * Returns a default LocalBasket when nothing is stored, when the adapter returns null, or when
     * parsing throws.
     */
    suspend fun retrieveBasket(): LocalBasket {
        return appPersistence.basket.getOrNull()?.let { basketJson ->
            try {
                basketAdapter.fromJson(basketJson)
            } catch (t: Throwable) {
                Timber.e(t, "A problem has occurred while trying to parse the persisted basket JSON.")
                // Clearing the bad JSON means later reads fall straight back to the default
                // instead of failing to parse again.
                appPersistence.basket.clear()
                null
            }
        } ?: LocalBasket()
    }

    /**
     * Unlike retrieveBasket, null or unparseable values are skipped rather than replaced with a
     * default, and the stored JSON is left in place.
     */
    val liveBasket: Flow<LocalBasket> get() {
        return appPersistence.basket.live.mapNotNull { basketJson ->
            basketJson?.let {
                try {
                    basketAdapter.fromJson(it)
                } catch (t: Throwable) {
                    Timber.e(t, "A problem has occurred while trying to parse the persisted basket JSON.")
                    null
                }
            }
        }
    }

    var orders: List<BasketOrder>
        get() = basket.orders
        set(newOrders) {
            // Clearing first makes the setter a full replacement, so assigning an empty list
            // leaves no orders.
            basket.clearOrders()
            basket.restoreOrders(newOrders)
        }

    fun clearBasketDetails() {
        basket.clear()
    }

    fun updateLoyaltyPoints(loyaltyPoints: Int) {
        basket.totalLoyaltyPoints = loyaltyPoints
    }

    /**
     * The response that runApiSuspend hands to the lambda is passed, with the discount code, to
     * basket.updatePricings.
     */
    suspend fun refreshPrices(discountCode: String?) = runApiSuspend { response ->
        basket.updatePricings(
            discountCode,
            response
        )
    }

    fun hasGuestUser(): Boolean = basket.hasGuestUser()

}
