/*
 * Holds the checkout settings kept alongside a basket's orders: guest details, purchase
 * identifiers, payment method, vouchers, delivery date, screen progress and two prices. Every
 * property has a default, so a no-argument instance has no guest details, payment method or
 * vouchers and starts at PRODUCTS, and changes are made with copy().
 */
package com.ralnoria.basket.model

import com.ralnoria.models.PendingPurchaseScreen
import com.ralnoria.payment_method.model.DomainPaymentMethod
import java.util.Date

/**
 * The two prices default to null rather than 0.0, so an unset price stays distinct from a zero
 * price.
 */
data class DomainBasketConfigs(
    val guestUserName: String? = null,
    val guestUserEmail: String? = null,
    val guestUserSlug: String? = null,
    val guestUserEmailPref: Int = 0,
    val newsletterSignUp: Boolean = false,
    val purchaseId: String = "",
    val purchaseToken: String = "",
    val paymentMethod: DomainPaymentMethod? = null,
    val saveCard: Boolean = false,
    val giftVouchers: List<GiftVoucher> = emptyList(),
    val initialDeliveryDate: Date? = null,
    val lastPendingPurchaseScreen: PendingPurchaseScreen = PendingPurchaseScreen.PRODUCTS,
    val backendTotalPrice: Double? = null,
    val backendOriginalPrice: Double? = null,
    val wereOrdersDeleted: Boolean = false,
)
