/*
 * Converts the whole basket between the domain model and the legacy Basket object. Each order goes
 * through LegacyBasketOrderMapper and the card goes through LegacyPaymentMethodMapper. Towards the
 * legacy side it builds no new Basket: it overwrites the injected instance and returns it, so
 * every caller gets the same object and sees the last mapped state. Towards the domain side it
 * reads the Basket's fields into a fresh DomainBasketConfigs and DomainBasket.
 */
package com.ralnoria.presentation.basket.mapper

import com.ralnoria.basket.model.DomainBasket
import com.ralnoria.basket.model.DomainBasketConfigs
import com.ralnoria.model.Basket
import com.ralnoria.presentation.ViewMapper

import javax.inject.Inject

class LegacyBasketMapper @Inject constructor(
    private val basket: Basket,
    private val legacyBasketOrderMapper: LegacyBasketOrderMapper,
    private val legacyPaymentMethodMapper: LegacyPaymentMethodMapper,
) : ViewMapper<DomainBasket, Basket> {
    override fun mapFromDomain(input: DomainBasket): Basket {
        basket.apply {
            // Clearing first discards state left in the shared Basket by earlier use, including
            // anything this method does not assign.
            clear()

            setGuestUser(
                input.basketConfigs.guestUserName,
                input.basketConfigs.guestUserEmail,
                input.basketConfigs.guestUserSlug,
                input.basketConfigs.guestUserEmailPref,
            )
            newsletterSignUp = input.basketConfigs.newsletterSignUp
            purchaseId = input.basketConfigs.purchaseId
            purchaseToken = input.basketConfigs.purchaseToken
            // A null payment method leaves card null; otherwise the method is converted into the
            // legacy card.
            card = input.basketConfigs.paymentMethod?.let { legacyPaymentMethodMapper.mapFromDomain(it) }
            saveCard = input.basketConfigs.saveCard
            giftVouchers = input.basketConfigs.giftVouchers
            initialDeliveryDate = input.basketConfigs.initialDeliveryDate
            lastVisitedScreenScreen = input.basketConfigs.lastPendingPurchaseScreen

            // Orders are converted one by one in domain list order and handed over together
            // through restoreOrders rather than assigned.
            restoreOrders(
                input.orders.map { legacyBasketOrderMapper.mapFromDomain(it) },
            )

            // The basket is always marked as resuming a pending order. The backend prices are
            // written after the orders are restored, so on return they hold the domain values.
            resumingPendingOrder = true
            backendTotalPrice = input.basketConfigs.backendTotalPrice
            backendOriginalPrice = input.basketConfigs.backendOriginalPrice
        }

        return basket
    }

    override fun mapToDomain(input: Basket): DomainBasket {
        // Each legacy order goes back through the same order mapper, and the list order is kept.
        val orders = input.orders.map { order -> legacyBasketOrderMapper.mapToDomain(order) }
        val configs = DomainBasketConfigs(
            guestUserName = input.guestUserName,
            guestUserSlug = input.guestUserSlug,
            guestUserEmail = input.guestUserEmail,
            guestUserEmailPref = input.guestUserEmailPref,
            newsletterSignUp = input.newsletterSignUp,
            purchaseId = input.purchaseId,
            purchaseToken = input.purchaseToken,
            paymentMethod = input.card?.let { legacyPaymentMethodMapper.mapToDomain(it) },
            saveCard = input.saveCard,
            giftVouchers = input.giftVouchers,
            initialDeliveryDate = input.initialDeliveryDate,
            lastPendingPurchaseScreen = input.lastVisitedScreenScreen,
            backendTotalPrice = input.backendTotalPrice,
            backendOriginalPrice = input.backendOriginalPrice,
        )

        return DomainBasket(
            orders = orders,
            basketConfigs = configs,
        )
    }
}
